/*
 * Compose content lambda that draws one drawable resource, loaded with painterResource, through
 * IconAdapter.tintedIcon with the stored ColorPalette tint. Mode 0 passes 24 as the second
 * argument and any other mode passes 0. In every other respect the branches match, including the
 * skip test on the incoming change mask.
 */
package app.pdv.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.forms.ColorPalette;

public final class TintedContentComposable implements Function2 {
    public final int mode;
    public final int iconId;
    public final ColorPalette tint;

    /**
     * Constructor order is iconId, mode, tint; swapping the two ints would load a different
     * resource or pick the other branch.
     */
    public TintedContentComposable(final int iconId, final int mode, final ColorPalette tint) {
        this.mode = mode;
        this.iconId = iconId;
        this.tint = tint;
    }

    /**
     * o1 is cast to Number, so any boxed number works but null throws NullPointerException. Both
     * branches return Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object o, final Object o1) {
        switch (this.mode) {
            case 0: {
                final Composer composer = (Composer) o;
                // When the low two bits of o1 equal 2 and composer.getSkipping() holds, drawing is skipped
                // and composer.skipToGroupEnd() is called. For example, 6 & 3 is 2, but 7 & 3 is 3.
                if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    final Painter painter = PainterResources_androidKt.painterResource(this.iconId, composer, 0);
                    final ColorPalette color = this.tint;
                    IconAdapter.tintedIcon(painter, 24, color, composer);
                }
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Same as mode 0, except that 0 replaces 24 as tintedIcon's second argument.
                    IconAdapter.tintedIcon(PainterResources_androidKt.painterResource(this.iconId, composer, 0), 0, this.tint, composer);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
