/*
 * Replays one actionButton call with its label, index, modifier, palette and select callback when
 * Compose restarts it. The stored flags are passed with the forced bit added.
 */
package app.ui2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.forms.ColorPalette;

public final class TextLambda implements Function2 {

    public final int $changed;
    public final int index;
    public final ColorPalette items;
    public final String label;
    public final Modifier style;
    public final Function0 onSelect;

    /**
     * The second argument is unboxed only as a Number check. actionButton gets the stored flags
     * instead.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        ((Number) p1).intValue();
        CardsKt.actionButton(this.label, this.index, this.style, this.items, this.onSelect, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * The constructor order (index, flags, modifier, callback, label, palette) differs from
     * actionButton's order of label, index, modifier, palette, callback.
     */
    public TextLambda(int i, int $changed, Modifier modifierChain, Function0 function0, String str, ColorPalette colorPalette) {
        this.label = str;
        this.index = i;
        this.style = modifierChain;
        this.items = colorPalette;
        this.onSelect = function0;
        this.$changed = $changed;
    }
}
