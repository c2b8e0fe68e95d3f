/*
 * Replays a TextInputField call that takes twenty-one values plus three changed words and a
 * default mask. The constructor stores each parameter in a field, and invoke passes the fields
 * back in the same order, adding only the composer and the updated flags. Nothing is computed
 * here, so any change to TextInputField's parameter list must be copied to both the constructor
 * and the call.
 */
package app.ui2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.KeyboardActions;

public final class ScreenContentLambda implements Function2 {

    /**
     * First changed word, and the only one that gets 1 ORed in before updateChangedFlags.
     */
    public final int $changed;
    /**
     * The second and third changed words also run through updateChangedFlags, but without the
     * added bit.
     */
    public final int $changed$2;
    public final int $changed$3;
    /**
     * Mask of parameters left at their defaults. It is passed to TextInputField unchanged.
     */
    public final int $default;

    public final Function2 trailing;
    public final PaddingValues interaction;
    public final TextFieldColors sizes;
    public final KeyboardActions shape;
    public final FontWeight fontSpec;
    public final Shape color;
    public final Function1 onValueChange;
    public final Modifier style;
    public final KeyboardOptions colors;
    public final TextFieldValue modifier;
    public final Function2 content;
    /**
     * The three booleans enabled, checked and selected come from z, z2 and z3 and go out in that
     * order.
     */
    public final boolean selected;
    public final Function2 header;
    public final MutableInteractionSource transition;
    public final VisualTransformation contentPadding;
    public final boolean checked;
    public final Function2 footer;
    public final int maxLines;
    /**
     * spacing is the second long (j2) and duration the first (j). In the call they sit on either
     * side of maxLines.
     */
    public final long spacing;
    public final long duration;
    public final boolean enabled;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // All three words are updated before the call, but only this first word gets the forced
        // bit.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed$2);
        int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.$changed$3);
        CardsKt.TextInputField(this.modifier, this.onValueChange, this.style, this.content, this.header, this.footer, this.colors, this.shape, this.contentPadding, this.color, this.enabled, this.checked, this.selected, this.sizes, this.duration, this.maxLines, this.spacing, this.fontSpec, this.interaction, this.transition, this.trailing, composer, changed, changed2, changed3, this.$default);
        return Unit.INSTANCE;
    }

    /**
     * Map by position, not by name: color receives the Shape, shape the KeyboardActions,
     * contentPadding the VisualTransformation, interaction the PaddingValues and sizes the
     * TextFieldColors.
     */
    public ScreenContentLambda(TextFieldValue modifier, Function1 function1, Modifier modifierChain, Function2 function2, Function2 function22, Function2 function23, KeyboardOptions componentColors, KeyboardActions componentShape, VisualTransformation paddingValues, Shape shapeType, boolean z, boolean z2, boolean z3, TextFieldColors contentStyle, long j, int i, long j2, FontWeight textStyle, PaddingValues interactionSource, MutableInteractionSource transition, Function2 function24, int $changed, int $changed2, int $changed3, int $default) {
        this.modifier = modifier;
        this.onValueChange = function1;
        this.style = modifierChain;
        this.content = function2;
        this.header = function22;
        this.footer = function23;
        this.colors = componentColors;
        this.shape = componentShape;
        this.contentPadding = paddingValues;
        this.color = shapeType;
        this.enabled = z;
        this.checked = z2;
        this.selected = z3;
        this.sizes = contentStyle;
        this.duration = j;
        this.maxLines = i;
        this.spacing = j2;
        this.fontSpec = textStyle;
        this.interaction = interactionSource;
        this.transition = transition;
        this.trailing = function24;
        this.$changed = $changed;
        this.$changed$2 = $changed2;
        this.$changed$3 = $changed3;
        this.$default = $default;
    }
}
