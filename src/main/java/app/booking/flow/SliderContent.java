/*
 * Stores the eight arguments of one SliderComponents.Slider call and two int values for its
 * trailing parameters, forwarding them all in constructor order.
 */
package app.booking.flow;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.booking.item.FormElementData;

import app.scan.SliderComponents;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays one SliderComponents.Slider call from the captured arguments. invoke needs a Composer first
 * and ignores its second argument.
 */
public final class SliderContent implements Function2 {
    public final FormElementData state;
    public final boolean enabled;
    public final Modifier modifier;
    public final float elevation;
    /**
     * An ordinary int argument, passed fifth, unlike changedBits and changedBits2, which follow
     * the Composer.
     */
    public final int value;
    public final KeyboardOptions colors;
    /**
     * A second boolean, separate from enabled and passed seventh.
     */
    public final boolean checked;
    public final Function1 onValueChange;
    public final int changedBits;
    public final int changedBits2;

    /**
     * The call depends only on position: swapping z10 and z11, or any two of i10, i11 and i12,
     * still compiles but changes what Slider receives.
     */
    public SliderContent(FormElementData state, boolean z10, Modifier modifierChain, float f10, int i10,
                         KeyboardOptions componentColors, boolean z11, Function1 function1, int i11, int i12) {
        this.state = state;
        this.enabled = z10;
        this.modifier = modifierChain;
        this.elevation = f10;
        this.value = i10;
        this.colors = componentColors;
        this.checked = z11;
        this.onValueChange = function1;
        this.changedBits = i11;
        this.changedBits2 = i12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only changedBits gets bit 0 forced on and goes through updateChangedFlags, e.g. 2 becomes 3.
        // changedBits2 is passed exactly as captured.
        SliderComponents.Slider(this.state, this.enabled, this.modifier, this.elevation, this.value,
                this.colors, this.checked, this.onValueChange, (Composer) obj,
                RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.changedBits2);
        // Always returns kotlin.Unit.
        return Unit.INSTANCE;
    }
}
