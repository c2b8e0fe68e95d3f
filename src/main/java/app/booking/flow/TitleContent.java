/*
 * Stores the four arguments of one SelectableItemComponents.SelectableItem call and the caller's
 * changed flags, and forwards them in constructor order from invoke.
 */
package app.booking.flow;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.booking.item.FormElementData;

import app.compose.ui.SelectableItemComponents;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays one SelectableItemComponents.SelectableItem call. invoke needs a Composer first and ignores
 * its second argument.
 */
public final class TitleContent implements Function2 {
    public final FormElementData state;
    public final boolean enabled;
    public final Modifier modifier;
    /**
     * Forwarded as the fourth argument; nothing here calls it.
     */
    public final Function1 onClick;
    /**
     * Caller's changed flags; they reach SelectableItem only after the bit-0 step in invoke.
     */
    public final int changedBits;

    public TitleContent(FormElementData state, boolean z10, Modifier modifierChain, Function1 function1,
                        int i10) {
        this.state = state;
        this.enabled = z10;
        this.modifier = modifierChain;
        this.onClick = function1;
        this.changedBits = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bit 0 is forced on before updateChangedFlags, e.g. 8 becomes 9.
        SelectableItemComponents.SelectableItem(this.state, this.enabled, this.modifier, this.onClick,
                (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        // Always returns kotlin.Unit.
        return Unit.INSTANCE;
    }
}
