/*
 * Restarts one of four CardsKt composables that all take the same palette, callback, composer and
 * flags. The variant set in the constructor decides which one runs on each invoke, and the
 * captured values never change after construction.
 */
package app.ui2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.forms.ColorPalette;

public final class ActionSwitchLambda implements Function2<Object, Object, Object> {

    public final int variant;
    public final ColorPalette items;
    public final Function0 onSelect;
    public final int $changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        // 0 gives drawLabelledValue, 1 placeholderImage and 2 EmptyStateView. Every other value,
        // including negatives, gives Placeholder.
        switch (variant) {
            case 0:
                // Each branch ORs 1 into the stored flags before updateChangedFlags, so the
                // restarted call is treated as forced.
                CardsKt.drawLabelledValue(this.items, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 1:
                CardsKt.placeholderImage(this.items, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 2:
                CardsKt.EmptyStateView(this.items, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                CardsKt.Placeholder(this.items, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * The parameter order differs from the field order: flags come first, then the variant, the
     * callback and the palette, and callers must pass them in that order.
     */
    public ActionSwitchLambda(int $changed, int i, Function0 function0, ColorPalette colorPalette) {
        this.variant = i;
        this.items = colorPalette;
        this.onSelect = function0;
        this.$changed = $changed;
    }
}
