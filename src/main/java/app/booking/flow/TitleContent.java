package app.booking.flow;

import J0.d_2;
import J0.p_2;

import M7.Unit;

import V0.q_2;

import Z7.Function1;
import Z7.Function2;

import app.booking.item.FormElementData;

import app.compose.ui.SelectableItemComponents;

/**
 * Replays one SelectableItemComponents.SelectableItem call. invoke needs a p_2 first and ignores
 * its second argument.
 */
public final class TitleContent implements Function2 {
    public final FormElementData state;
    public final boolean enabled;
    public final q_2 modifier;
    public final Function1 onClick;
    public final int changedBits;

    public TitleContent(FormElementData state, boolean z10, q_2 modifierChain, Function1 function1,
                        int i10) {
        this.state = state;
        this.enabled = z10;
        this.modifier = modifierChain;
        this.onClick = function1;
        this.changedBits = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bit 0 is forced on before d_2.b0, e.g. 8 becomes 9.
        SelectableItemComponents.SelectableItem(this.state, this.enabled, this.modifier, this.onClick,
                (p_2) obj, d_2.b0(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
