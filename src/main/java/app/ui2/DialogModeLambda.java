/*
 * Restarts either an actions menu or a content card with the arguments captured at construction.
 * The constructor used fixes the variant. The shared Object and Function fields hold different
 * types for each variant, and invoke casts them back before the call.
 */
package app.ui2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Function;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.forms.ColorPalette;
import androidx.camera.core.ZoomState;
import kotlin.jvm.functions.Function3;
import java.util.List;

public final class DialogModeLambda implements Function2 {

    public final int $changed;
    public final int variant;
    public final boolean enabled;
    /**
     * Holds a ColorPalette for variant 0 and a Modifier for variant 1.
     */
    public final Object options;
    /**
     * Function3 for variant 0 and Function1 for variant 1. onDismiss is a Function0 or a Function1
     * in the same way.
     */
    public final Function onConfirm;
    public final Function onDismiss;
    /**
     * A List for variant 0 and a ZoomState for variant 1.
     */
    public final Object state;
    public final long timestamp;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the two constructors set variant, so each cast in a branch matches what that
        // constructor stored.
        switch (this.variant) {
            case 0:
                CardsKt.ActionsMenu(this.enabled, (List) this.state, (ColorPalette) this.options, this.timestamp, (Function0) this.onDismiss, (Function3) this.onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                ComponentsKt.ContentCard(this.timestamp, this.enabled, (ZoomState) this.state, (Modifier) this.options, (Function1) this.onDismiss, (Function1) this.onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the ContentCard variant (1). The long comes first here, while the other constructor
     * takes the boolean first.
     */
    public DialogModeLambda(long j, boolean z, ZoomState contentSpec, Modifier modifierChain, Function1 function1, Function1 function12, int $changed) {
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
     * Builds the ActionsMenu variant (0), keeping the argument order that ActionsMenu itself uses.
     */
    public DialogModeLambda(boolean z, List list, ColorPalette colorPalette, long j, Function0 function0, Function3 action, int $changed) {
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
