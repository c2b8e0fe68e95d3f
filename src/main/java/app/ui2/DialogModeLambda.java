package app.ui2;

import runtime.ComposeHelpers;
import runtime.Composer;
import core.Callback;
import core.Unit;
import layout.ModifierChain;
import functions.Function0;
import functions.Function1;
import functions.SuspendFunction2;
import app.forms.ColorPalette;
import content.ContentSpec;
import lambdas.Action;
import java.util.List;

/**
 * Two unrelated calls share one class. The constructor that was used fixes variant and decides the
 * real types behind options, state, onConfirm and onDismiss.
 */
public final class DialogModeLambda implements SuspendFunction2 {

    public final int $changed;
    public final int variant;
    public final boolean enabled;
    public final Object options;
    public final Callback onConfirm;
    public final Callback onDismiss;
    public final Object state;
    public final long timestamp;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Variant 0 casts state to List, options to ColorPalette, onDismiss to Function0 and
        // onConfirm to Action. Any other value casts for ContentCard instead. A wrong pairing
        // throws ClassCastException only at invoke, not at construction.
        switch (this.variant) {
            case 0:
                CardsKt.ActionsMenu(this.enabled, (List) this.state, (ColorPalette) this.options, this.timestamp, (Function0) this.onDismiss, (Action) this.onConfirm, composer, ComposeHelpers.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                ComponentsKt.ContentCard(this.timestamp, this.enabled, (ContentSpec) this.state, (ModifierChain) this.options, (Function1) this.onDismiss, (Function1) this.onConfirm, composer, ComposeHelpers.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Always sets variant 1, so invoke routes to ComponentsKt.ContentCard, which takes timestamp
     * first.
     */
    public DialogModeLambda(long j, boolean z, ContentSpec contentSpec, ModifierChain modifierChain, Function1 function1, Function1 function12, int $changed) {
        this.variant = 1;
        this.timestamp = j;
        this.enabled = z;
        this.state = contentSpec;
        this.options = modifierChain;
        this.onDismiss = function1;
        this.onConfirm = function12;
        this.$changed = $changed;
    }

    /**
     * Always sets variant 0, so invoke routes to CardsKt.ActionsMenu.
     */
    public DialogModeLambda(boolean z, List list, ColorPalette colorPalette, long j, Function0 function0, Action action, int $changed) {
        this.variant = 0;
        this.enabled = z;
        this.state = list;
        this.options = colorPalette;
        this.timestamp = j;
        this.onDismiss = function0;
        this.onConfirm = action;
        this.$changed = $changed;
    }
}
