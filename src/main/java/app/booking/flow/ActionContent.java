/*
 * Stores the seven arguments of one ImagePickerComponents.ImagePickerField call so that call can
 * be run again later as a Function2. invoke passes the six values to ImagePickerField in the order
 * the constructor took them. It adds the Composer and one flag value derived from changedBits.
 */
package app.booking.flow;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.booking.item.FormElementData;

import app.compose.ui.ImagePickerComponents;

import app.forms.ColorPalette;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays one ImagePickerComponents.ImagePickerField call with both callbacks. invoke needs a Composer
 * first and ignores its second argument.
 */
public final class ActionContent implements Function2 {
    public final FormElementData state;
    public final boolean enabled;
    public final Modifier modifier;
    public final ColorPalette colorScheme;
    /**
     * onConfirm and onDismiss are both Function0, so a caller that swaps them in the constructor
     * still compiles but wires each callback to the other slot.
     */
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int changedBits;

    /**
     * z10 is stored as enabled and i10 as changedBits; the order of the parameters is the order
     * ImagePickerField receives them in.
     */
    public ActionContent(FormElementData state, boolean z10, Modifier modifierChain, ColorPalette colorPalette,
                         Function0 function0, Function0 function02, int i10) {
        this.state = state;
        this.enabled = z10;
        this.modifier = modifierChain;
        this.colorScheme = colorPalette;
        this.onConfirm = function0;
        this.onDismiss = function02;
        this.changedBits = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // changedBits gets bit 0 forced on before updateChangedFlags, e.g. 4 becomes 5, and the
        // result is the only flag value ImagePickerField receives.
        ImagePickerComponents.ImagePickerField(this.state, this.enabled, this.modifier, this.colorScheme,
                this.onConfirm, this.onDismiss, (Composer) obj,
                RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        // The result is always kotlin.Unit, whatever ImagePickerField does.
        return Unit.INSTANCE;
    }
}
