/*
 * Replays one DividerComponents.HorizontalDivider call with a stored Modifier and color; invoke
 * casts its first argument to Composer and ignores the second.
 */
package app.booking.flow;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import app.compose.ui.DividerComponents;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ProgressContent implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final int changedBits;
    public final int changedBits2;

    public ProgressContent(Modifier modifierChain, long j10, int i10, int i11) {
        this.modifier = modifierChain;
        this.color = j10;
        this.changedBits = i10;
        this.changedBits2 = i11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // changedBits gets bit 0 forced on before updateChangedFlags, e.g. 0 becomes 1, while
        // changedBits2 passes raw as the last argument.
        DividerComponents.HorizontalDivider(this.modifier, this.color, (Composer) obj,
                RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.changedBits2);
        return Unit.INSTANCE;
    }
}
