package app.ui2;

import material.ContentStyle;
import font.TextStyle;
import runtime.Composer;
import input.Modifier;
import input.PaddingValues;
import core.Unit;
import layout.ModifierChain;
import functions.Function1;
import functions.SuspendFunction2;
import app.feed.Transition;
import graphics.ShapeType;
import interaction.InteractionSource;
import textfield.ComponentColors;
import textfield.ComponentShape;
import material.ThemeLocal;
import material.ThemeValues;
import textstyle.TextStyleSpec;
import graphics.ColorFilter;
import lambdas.Action;
import lambdas.ComposableLambdas;
import textfield.TextFieldsKt;

/**
 * Builds a text field. It derives a text style from the theme typography, wraps the decoration
 * pieces in a composable lambda and calls TextField.
 */
public final class SliderLambda implements SuspendFunction2 {

    public final boolean checked;
    public final Transition transition;
    public final SuspendFunction2 content;
    public final Function1 onValueChange;
    public final PaddingValues contentPadding;
    public final SuspendFunction2 leading;
    public final boolean enabled;
    public final ModifierChain style;
    public final ComponentShape shape;
    public final ShapeType textColor;
    public final Modifier modifier;
    public final SuspendFunction2 trailing;
    public final long rangeStart;
    public final InteractionSource interaction;
    public final long rangeEnd;
    public final ContentStyle sizes;
    public final boolean readOnly;
    public final TextStyle fontFamily;
    public final int maxLines;
    public final ComponentColors colors;
    public final SuspendFunction2 icon;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low two bits equal to 2 on a skipping composer skip the whole group. Otherwise the theme
        // is read again on this run.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // rangeStart, rangeEnd, fontFamily and maxLines come from captured fields. The other
            // arguments are fixed values, so the theme typography supplies everything else.
            TextStyleSpec textStyleCreate = TextStyleSpec.create(((ThemeValues) composer.consume(ThemeLocal.INSTANCE)).typography, this.rangeStart, this.rangeEnd, this.fontFamily, null, 0L, this.maxLines, 0L, null, null, 16744440);
            ContentStyle sizes = this.sizes;
            // The colour filter takes sizes.color. The same ContentStyle instance is handed to
            // InputFieldContent below, so both use one colour source.
            ColorFilter colorFilter = new ColorFilter(sizes.color);
            // InputFieldContent receives the same modifier, enabled, checked, padding, transition
            // and interaction as TextField. Changing one side alone lets the field and its
            // decoration disagree.
            Action objComposableLambda = ComposableLambdas.composableLambda(-1086096890, new InputFieldContent(this.modifier, this.enabled, this.checked, this.contentPadding, this.transition, this.leading, this.icon, this.trailing, this.textColor, sizes, this.interaction, this.content), composer);
            // The two zeros and the null are fixed arguments. checked and contentPadding reach
            // both TextField and the inner content.
            TextFieldsKt.TextField(this.modifier, this.onValueChange, this.style, this.enabled, this.readOnly, textStyleCreate, this.colors, this.shape, this.checked, 0, 0, this.contentPadding, null, this.transition, colorFilter, objComposableLambda, composer, 0, 196608);
        }
        return Unit.INSTANCE;
    }

    /**
     * Positional mapping: j and j2 become rangeStart and rangeEnd; z, z2 and z3 become enabled,
     * readOnly and checked; function2, function22, function23 and function24 become leading, icon,
     * trailing and content.
     */
    public SliderLambda(long j, long j2, TextStyle textStyle, int i, ContentStyle contentStyle, Modifier modifier, Function1 function1, ModifierChain modifierChain, boolean z, boolean z2, ComponentColors componentColors, ComponentShape componentShape, boolean z3, PaddingValues paddingValues, Transition transition, SuspendFunction2 function2, SuspendFunction2 function22, SuspendFunction2 function23, ShapeType shapeType, InteractionSource interactionSource, SuspendFunction2 function24) {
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
