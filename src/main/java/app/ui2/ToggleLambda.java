/*
 * Draws the text field container for a given enabled state, interaction source, colors and shape
 * when Compose invokes it. It skips when the low flag bits say nothing changed.
 */
package app.ui2;

import androidx.compose.material3.TextFieldColors;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.graphics.Shape;
import kotlin.Unit;

public final class ToggleLambda implements Function2 {

    public final TextFieldColors colors;
    public final boolean enabled;
    /**
     * Holds the MutableInteractionSource, and textColor holds the Shape.
     */
    public final MutableInteractionSource shape;
    public final Shape textColor;

    @Override
    public final Object invoke(Object p0, Object p1) {
        // No flags are passed on here: textFieldContainer gets only the four stored values and the
        // composer.
        if ((((Number) p1).intValue() & 3) == 2 && ((Composer) p0).getSkipping()) {
            ((Composer) p0).skipToGroupEnd();
        } else {
            TextFieldContainerAdapter.textFieldContainer(this.enabled, this.shape, this.colors, this.textColor, (Composer) p0);
        }
        return Unit.INSTANCE;
    }

    public ToggleLambda(boolean z, MutableInteractionSource transition, TextFieldColors contentStyle, Shape shapeType) {
        this.enabled = z;
        this.shape = transition;
        this.colors = contentStyle;
        this.textColor = shapeType;
    }
}
