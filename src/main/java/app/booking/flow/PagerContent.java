/*
 * Stores all the arguments of one ClientFormScreen.ClientFormContent call and replays them from
 * invoke in constructor order. The Composer is inserted after footer, followed by three int values
 * taken from changedBits2, changedBits3 and changedBits4.
 */
package app.booking.flow;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import app.compose.ui.ClientFormScreen;

import app.flow3.ImagePicker;

import app.forms.ColorPalette;
import app.forms.ItemListState;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays one ClientFormScreen.ClientFormContent call. invoke needs a Composer first and ignores its
 * second argument.
 */
public final class PagerContent implements Function2 {
    public final ImagePicker viewModel;
    public final ItemListState items;
    public final Modifier modifier;
    public final ColorPalette colorScheme;
    public final boolean visible;
    /**
     * elevation and offset are both float; only their position in the constructor tells them
     * apart.
     */
    public final float elevation;
    public final int changedBits;
    public final float offset;
    public final long color;
    /**
     * header and footer are both Function2 and are forwarded as the tenth and eleventh arguments.
     */
    public final Function2 header;
    public final Function2 footer;
    public final int changedBits2;
    public final int changedBits3;
    public final int changedBits4;

    /**
     * Parameters follow ClientFormContent's order, so swapping two of the same type, such as f10
     * and f11 or i11 and i12, still compiles but changes the call.
     */
    public PagerContent(ImagePicker imagePicker, ItemListState itemListState, Modifier modifierChain,
                        ColorPalette colorPalette, boolean z10, float f10, int i10, float f11, long j10,
                        Function2 suspendFunction2, Function2 suspendFunction22, int i11,
                        int i12, int i13) {
        this.viewModel = imagePicker;
        this.items = itemListState;
        this.modifier = modifierChain;
        this.colorScheme = colorPalette;
        this.visible = z10;
        this.elevation = f10;
        this.changedBits = i10;
        this.offset = f11;
        this.color = j10;
        this.header = suspendFunction2;
        this.footer = suspendFunction22;
        this.changedBits2 = i11;
        this.changedBits3 = i12;
        this.changedBits4 = i13;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // changedBits is an ordinary seventh argument, not a flag. changedBits2 gets bit 0 forced
        // on before updateChangedFlags, changedBits3 goes through updateChangedFlags unchanged, and changedBits4 passes
        // raw.
        ClientFormScreen.ClientFormContent(this.viewModel, this.items, this.modifier, this.colorScheme,
                this.visible, this.elevation, this.changedBits, this.offset, this.color, this.header,
                this.footer, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedBits2 | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.changedBits3), this.changedBits4);
        // Always returns kotlin.Unit.
        return Unit.INSTANCE;
    }
}
