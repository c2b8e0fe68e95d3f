package app.ui2;

import runtime.ComposeHelpers;
import runtime.Composer;
import core.Unit;
import layout.ModifierChain;
import functions.Function0;
import functions.SuspendFunction2;
import app.forms.ColorPalette;
import app.image.ImageLoader;
import timing.DurationHolder;

/**
 * Replays CardsKt.RevealBox with the arguments captured at construction.
 */
public final class FieldLambda implements SuspendFunction2 {

    public final int changedFlags;
    public final ModifierChain style;
    public final long seed;
    public final Function0 onClick;
    public final float fraction;
    public final String title;
    public final LoginState sliderState;
    public final ImageLoader state;
    public final ColorPalette items;
    public final DurationHolder scope;

    @Override
    public final Object invoke(Object p0, Object p1) {
        ((Number) p1).intValue();
        // There is no skip check, so RevealBox runs on every invoke. Only the captured
        // changedFlags, with bit 0 set, reaches the call.
        CardsKt.RevealBox(this.state, this.seed, this.style, this.title, this.sliderState, this.fraction, this.scope, this.items, this.onClick, (Composer) p0, ComposeHelpers.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }

    /**
     * changedFlags is the last parameter. f becomes fraction, and j becomes seed, which is passed
     * second to RevealBox.
     */
    public FieldLambda(ImageLoader imageLoader, long j, ModifierChain modifierChain, String str, LoginState loginState, float f, DurationHolder durationHolder, ColorPalette colorPalette, Function0 function0, int changedFlags) {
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
