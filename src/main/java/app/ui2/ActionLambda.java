/*
 * Re-invokes one of two news card composables with the arguments it captured, so Compose can
 * restart that card on its own. The variant picks the card, and the stored flags are sent with the
 * lowest bit set.
 */
package app.ui2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.booking.item.NewsData;

public final class ActionLambda implements Function2<Object, Object, Object> {

    /**
     * Changed-flags word from the first call. Each restart ORs in 1, which Compose reads as a
     * forced recomposition, and then passes the result through updateChangedFlags.
     */
    public final int $changed;

    public final int variant;
    public final Modifier style;
    public final NewsData viewModel;
    public final Function0 onAction;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        // Variant 0 draws NewsItemWithImage, and any other value, such as 1, falls to NewsItemRow.
        switch (variant) {
            case 0:
                CardsKt.NewsItemWithImage(this.viewModel, this.style, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                CardsKt.NewsItemRow(this.viewModel, this.style, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }

    public ActionLambda(NewsData newsData, Modifier modifierChain, Function0 function0, int $changed, int i) {
        this.variant = i;
        this.viewModel = newsData;
        this.style = modifierChain;
        this.onAction = function0;
        this.$changed = $changed;
    }
}
