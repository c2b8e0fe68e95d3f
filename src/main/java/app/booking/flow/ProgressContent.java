package app.booking.flow;

import J0.d_2;
import J0.p_2;

import M7.Unit;

import V0.q_2;

import Z7.Function2;

import app.compose.ui.DividerComponents;

/**
 * Replays one DividerComponents.HorizontalDivider call. The second invoke argument is ignored.
 */
public final class ProgressContent implements Function2 {
    public final q_2 modifier;
    public final long color;
    public final int changedBits;
    public final int changedBits2;

    public ProgressContent(q_2 modifierChain, long j10, int i10, int i11) {
        this.modifier = modifierChain;
        this.color = j10;
        this.changedBits = i10;
        this.changedBits2 = i11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only changedBits gets bit 0 forced on. changedBits2 passes unchanged.
        DividerComponents.HorizontalDivider(this.modifier, this.color, (p_2) obj,
                d_2.b0(this.changedBits | 1), this.changedBits2);
        return Unit.INSTANCE;
    }
}
