package app.booking.flow;

import J0.d_2;
import J0.p_2;

import M7.Unit;

import V0.q_2;

import Z7.Function2;

import app.compose.ui.DividerComponents;

import app.forms.Showable;

import java.util.List;

/**
 * Replays one DividerComponents.ListItemDivider call with entries and index as captured. The
 * second invoke argument is ignored.
 */
public final class ListContent implements Function2 {
    public final Showable state;
    public final List entries;
    public final int index;
    public final q_2 modifier;
    public final long color;
    public final int changedBits;

    public ListContent(Showable showable, List list, int i10, q_2 modifierChain,
                       long j10, int i11) {
        this.state = showable;
        this.entries = list;
        this.index = i10;
        this.modifier = modifierChain;
        this.color = j10;
        this.changedBits = i11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bit 0 is forced on before d_2.b0, e.g. 2 becomes 3.
        int changedFlags = d_2.b0(this.changedBits | 1);
        q_2 modifierChain = this.modifier;
        long j10 = this.color;
        DividerComponents.ListItemDivider(this.state, this.entries, this.index, modifierChain, j10,
                (p_2) obj, changedFlags);
        return Unit.INSTANCE;
    }
}
