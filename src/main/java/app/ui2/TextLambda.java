package app.ui2;

import runtime.ComposeHelpers;
import runtime.Composer;
import core.Unit;
import layout.ModifierChain;
import functions.Function0;
import functions.SuspendFunction2;
import app.forms.ColorPalette;

/**
 * Replays CardsKt.actionButton with the arguments captured at construction.
 */
public final class TextLambda implements SuspendFunction2 {

    public final int $changed;
    public final int index;
    public final ColorPalette items;
    public final String label;
    public final ModifierChain style;
    public final Function0 onSelect;

    @Override
    public final Object invoke(Object p0, Object p1) {
        ((Number) p1).intValue();
        CardsKt.actionButton(this.label, this.index, this.style, this.items, this.onSelect, (Composer) p0, ComposeHelpers.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * The constructor order differs from the call order: str, the label, is the second-to-last
     * parameter.
     */
    public TextLambda(int i, int $changed, ModifierChain modifierChain, Function0 function0, String str, ColorPalette colorPalette) {
        this.label = str;
        this.index = i;
        this.style = modifierChain;
        this.items = colorPalette;
        this.onSelect = function0;
        this.$changed = $changed;
    }
}
