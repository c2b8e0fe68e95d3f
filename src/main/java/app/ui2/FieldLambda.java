/*
 * Holds every argument of one RevealBox call and replays it when Compose restarts that composable.
 * The stored flags are passed with the forced bit set.
 */
package app.ui2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.forms.ColorPalette;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.TextStyle;

public final class FieldLambda implements Function2 {

    /**
     * Flags from the original call. 1 is ORed in on every replay.
     */
    public final int changedFlags;
    public final Modifier style;
    public final long seed;
    public final Function0 onClick;
    public final float fraction;
    public final String title;
    public final LoginState sliderState;
    public final Painter state;
    public final ColorPalette items;
    public final TextStyle scope;

    /**
     * The second argument must be a Number, and unboxing any other type throws ClassCastException.
     * Its value is not used, because RevealBox gets the stored flags instead.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        ((Number) p1).intValue();
        // Argument order is painter, seed, modifier, title, slider state, fraction, text style,
        // palette and click handler, then the composer and the flags.
        CardsKt.RevealBox(this.state, this.seed, this.style, this.title, this.sliderState, this.fraction, this.scope, this.items, this.onClick, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }

    /**
     * Parameters come in the same order that RevealBox takes them, and each is stored as given.
     */
    public FieldLambda(Painter imageLoader, long j, Modifier modifierChain, String str, LoginState loginState, float f, TextStyle durationHolder, ColorPalette colorPalette, Function0 function0, int changedFlags) {
        this.state = imageLoader;
        this.seed = j;
        this.style = modifierChain;
        this.title = str;
        this.sliderState = loginState;
        this.fraction = f;
        this.scope = durationHolder;
        this.items = colorPalette;
        this.onClick = function0;
        this.changedFlags = changedFlags;
    }
}
