/*
 * Draws a text field when Compose invokes it. It either skips when nothing changed, or it builds a
 * text style and cursor brush from the stored values, wraps the decoration content in a composable
 * lambda and hands everything to BasicTextField. The value, enabled flag, checked flag,
 * transformation and colors reach both the field and the InputFieldContent decoration, so the two
 * see the same inputs.
 */
package app.ui2;

import androidx.compose.material3.TextFieldColors;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import kotlin.jvm.functions.Function3;

public final class SliderLambda implements Function2 {

    public final boolean checked;
    public final MutableInteractionSource transition;
    public final Function2 content;
    public final Function1 onValueChange;
    public final VisualTransformation contentPadding;
    public final Function2 leading;
    public final boolean enabled;
    public final Modifier style;
    public final KeyboardActions shape;
    public final Shape textColor;
    public final TextFieldValue modifier;
    public final Function2 trailing;
    public final long rangeStart;
    public final PaddingValues interaction;
    public final long rangeEnd;
    public final TextFieldColors sizes;
    /**
     * readOnly reaches only BasicTextField; InputFieldContent never receives it. The same holds
     * for colors and shape.
     */
    public final boolean readOnly;
    public final FontWeight fontFamily;
    public final int maxLines;
    public final KeyboardOptions colors;
    public final Function2 icon;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low two bits equal to 2 mean no input changed and nothing forced a redraw. When the
        // composer also allows skipping, the whole group is reused instead of being rebuilt.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The text style is rebuilt on every pass that is not skipped, from rangeStart,
            // rangeEnd, fontFamily and maxLines.
            TextStyle textStyleCreate = TextFieldStyles.fieldTextStyle(this.rangeStart, this.rangeEnd, this.fontFamily, this.maxLines, composer);
            TextFieldColors sizes = this.sizes;
            // The cursor brush comes from the same TextFieldColors that the decoration receives,
            // so the cursor and the container draw from one color set.
            Brush colorFilter = TextFieldStyles.cursorBrush(sizes);
            // The key -1086096890 must stay fixed, because composableLambda uses it to find the
            // same group on later passes. The true argument lets the kept lambda pick up the new
            // InputFieldContent each time.
            Function3 objComposableLambda = ComposableLambdaKt.composableLambda(composer, -1086096890, true, new InputFieldContent(this.modifier, this.enabled, this.checked, this.contentPadding, this.transition, this.leading, this.icon, this.trailing, this.textColor, sizes, this.interaction, this.content));
            // The two zeros and the null are defaulted by the mask 5632. checked and contentPadding reach
            // both TextField and the inner content.
            BasicTextFieldKt.BasicTextField(this.modifier, this.onValueChange, this.style, this.enabled, this.readOnly, textStyleCreate, this.colors, this.shape, this.checked, 0, 0, this.contentPadding, null, this.transition, colorFilter, objComposableLambda, composer, 0, 196608, 5632);
        }
        return Unit.INSTANCE;
    }

    /**
     * Parameters arrive in a different order from the fields, with the style inputs first and then
     * the value and callbacks. The four Function2 values map in order to leading, icon, trailing
     * and content.
     */
    public SliderLambda(long j, long j2, FontWeight textStyle, int i, TextFieldColors contentStyle, TextFieldValue modifier, Function1 function1, Modifier modifierChain, boolean z, boolean z2, KeyboardOptions componentColors, KeyboardActions componentShape, boolean z3, VisualTransformation paddingValues, MutableInteractionSource transition, Function2 function2, Function2 function22, Function2 function23, Shape shapeType, PaddingValues interactionSource, Function2 function24) {
        this.rangeStart = j;
        this.rangeEnd = j2;
        this.fontFamily = textStyle;
        this.maxLines = i;
        this.sizes = contentStyle;
        this.modifier = modifier;
        this.onValueChange = function1;
        this.style = modifierChain;
        this.enabled = z;
        this.readOnly = z2;
        this.colors = componentColors;
        this.shape = componentShape;
        this.checked = z3;
        this.contentPadding = paddingValues;
        this.transition = transition;
        this.leading = function2;
        this.icon = function22;
        this.trailing = function23;
        this.textColor = shapeType;
        this.interaction = interactionSource;
        this.content = function24;
    }
}
