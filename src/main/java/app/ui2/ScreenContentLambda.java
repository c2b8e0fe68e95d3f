package app.ui2;

import runtime.ComposeHelpers;
import runtime.Composer;
import input.Modifier;
import input.PaddingValues;
import core.Unit;
import layout.ModifierChain;
import functions.Function1;
import functions.SuspendFunction2;
import app.feed.Transition;
import graphics.ShapeType;
import material.ContentStyle;
import font.TextStyle;
import interaction.InteractionSource;
import textfield.ComponentColors;
import textfield.ComponentShape;

/**
 * Holds every argument of one CardsKt.TextInputField call so the call can be made again with the
 * same values each time a Composer is passed in.
 */
public final class ScreenContentLambda implements SuspendFunction2 {

    public final int $changed;
    public final int $changed$2;
    public final int $changed$3;
    public final int $default;

    public final SuspendFunction2 trailing;
    public final InteractionSource interaction;
    public final ContentStyle sizes;
    public final ComponentShape shape;
    public final TextStyle fontSpec;
    public final ShapeType color;
    public final Function1 onValueChange;
    public final ModifierChain style;
    public final ComponentColors colors;
    public final Modifier modifier;
    public final SuspendFunction2 content;
    public final boolean selected;
    public final SuspendFunction2 header;
    public final Transition transition;
    public final PaddingValues contentPadding;
    public final boolean checked;
    public final SuspendFunction2 footer;
    public final int maxLines;
    public final long spacing;
    public final long duration;
    public final boolean enabled;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the first flag word gets bit 0 set before the helper runs; the second and third
        // words go through the helper unchanged.
        int changed = ComposeHelpers.updateChangedFlags(this.$changed | 1);
        int changed2 = ComposeHelpers.updateChangedFlags(this.$changed$2);
        int changed3 = ComposeHelpers.updateChangedFlags(this.$changed$3);
        // The argument order here follows the constructor's parameter order, not the field list.
        // $default is passed last and never goes through the helper.
        CardsKt.TextInputField(this.modifier, this.onValueChange, this.style, this.content, this.header, this.footer, this.colors, this.shape, this.contentPadding, this.color, this.enabled, this.checked, this.selected, this.sizes, this.duration, this.maxLines, this.spacing, this.fontSpec, this.interaction, this.transition, this.trailing, composer, changed, changed2, changed3, this.$default);
        return Unit.INSTANCE;
    }

    /**
     * Parameters map to fields by position: z, z2 and z3 become enabled, checked and selected, j
     * is duration, j2 is spacing and i is maxLines. Swapping two parameters of the same type still
     * compiles but silently changes the call.
     */
    public ScreenContentLambda(Modifier modifier, Function1 function1, ModifierChain modifierChain, SuspendFunction2 function2, SuspendFunction2 function22, SuspendFunction2 function23, ComponentColors componentColors, ComponentShape componentShape, PaddingValues paddingValues, ShapeType shapeType, boolean z, boolean z2, boolean z3, ContentStyle contentStyle, long j, int i, long j2, TextStyle textStyle, InteractionSource interactionSource, Transition transition, SuspendFunction2 function24, int $changed, int $changed2, int $changed3, int $default) {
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
