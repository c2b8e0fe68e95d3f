package app.booking.flow;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.booking.item.FormElementData;

import app.scan.SwitchComponents;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays one SwitchComponents.Switch call from the captured arguments. The first invoke argument
 * must be a Composer and the second is ignored.
 */
public final class SwitchContent implements Function2 {
    public final FormElementData state;
    public final boolean enabled;
    public final Modifier modifier;
    public final float elevation;
    public final KeyboardOptions colors;
    public final Function1 onClick;
    public final int changedBits;

    public SwitchContent(FormElementData state, boolean z10, Modifier modifierChain, float f10,
                         KeyboardOptions componentColors, Function1 function1, int i10) {
        this.state = state;
        this.enabled = z10;
        this.modifier = modifierChain;
        this.elevation = f10;
        this.colors = componentColors;
        this.onClick = function1;
        this.changedBits = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bit 0 is forced on before updateChangedFlags, so 6 becomes 7 and 7 stays 7.
        SwitchComponents.Switch(this.state, this.enabled, this.modifier, this.elevation, this.colors,
                this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
