/*
 * Replays one showTitledSection call with its title, modifier, three click callbacks, content,
 * enabled state and palette when Compose restarts it.
 */
package app.ui2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.forms.ColorPalette;

public final class OptionListLambda implements Function2 {

    /**
     * First flags word. It goes through updateChangedFlags with 1 added.
     */
    public final int changedFlags;
    /**
     * Second flags word. It is passed to showTitledSection exactly as stored, with no update and
     * no forced bit.
     */
    public final int changedFlags2;
    public final Function0 onClick;
    public final Modifier style;
    public final Function2 content;
    public final Function0 onDismiss;
    public final boolean enabled;
    public final Function0 onLongClick;
    public final ColorPalette items;
    public final String title;

    /**
     * The second argument is only unboxed as a Number check. The call uses the two stored words
     * instead.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        ((Number) p1).intValue();
        CardsKt.showTitledSection(this.title, this.style, this.onClick, this.onLongClick, this.onDismiss, this.content, this.enabled, this.items, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
        return Unit.INSTANCE;
    }

    /**
     * The three Function0 parameters map in order to onClick, onLongClick and onDismiss, and
     * showTitledSection receives them in that same order.
     */
    public OptionListLambda(String str, Modifier modifierChain, Function0 function0, Function0 function02, Function0 function03, Function2 function2, boolean z, ColorPalette colorPalette, int changedFlags, int changedFlags2) {
        this.title = str;
        this.style = modifierChain;
        this.onClick = function0;
        this.onLongClick = function02;
        this.onDismiss = function03;
        this.content = function2;
        this.enabled = z;
        this.items = colorPalette;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }
}
