/*
 * Stores one DividerComponents.ListItemDivider call, made of a Showable, a List, an index, a
 * Modifier and a color, and replays it from invoke. invoke casts its first argument to Composer
 * and ignores the second.
 */
package app.booking.flow;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import app.compose.ui.DividerComponents;

import app.forms.Showable;

import java.util.List;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ListContent implements Function2 {
    public final Showable state;
    public final List entries;
    /**
     * Passed on as the third argument; nothing here checks it against the size of entries.
     */
    public final int index;
    public final Modifier modifier;
    public final long color;
    /**
     * Caller's changed flags, forwarded only after the bit-0 step in invoke.
     */
    public final int changedBits;

    public ListContent(Showable showable, List list, int i10, Modifier modifierChain,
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
        // Bit 0 is forced on before updateChangedFlags, e.g. 2 becomes 3.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        Modifier modifierChain = this.modifier;
        long j10 = this.color;
        DividerComponents.ListItemDivider(this.state, this.entries, this.index, modifierChain, j10,
                (Composer) obj, changedFlags);
        // Always returns kotlin.Unit.
        return Unit.INSTANCE;
    }
}
