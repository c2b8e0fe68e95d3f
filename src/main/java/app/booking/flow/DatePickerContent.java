/*
 * Stores the arguments of one DatePickerComponents.DatePicker call and forwards them, plus the
 * Composer and two flag values, each time invoke runs.
 */
package app.booking.flow;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.forms.ColorPalette;

import app.scan.DatePickerComponents;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays one DatePickerComponents.DatePicker call with the captured title, colors and onDismiss.
 * invoke needs a Composer first and ignores its second argument.
 */
public final class DatePickerContent implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final TextStyle style;
    public final ColorPalette colorScheme;
    /**
     * contentColor and backgroundColor are both long. The constructor takes them as j10 then j11,
     * so swapping them still compiles but passes each color in the other's place.
     */
    public final long contentColor;
    public final long backgroundColor;
    public final Function0 onDismiss;
    /**
     * Caller's changed flags; invoke sets bit 0 on them before passing them on, while defaultBits
     * is never altered.
     */
    public final int changedBits;
    public final int defaultBits;

    /**
     * The parameters appear in the same order DatePicker takes them before the Composer, so each
     * field maps one-to-one to a call argument.
     */
    public DatePickerContent(String str, Modifier modifierChain, TextStyle textStyle,
                             ColorPalette colorPalette, long j10, long j11, Function0 function0, int i10, int i11) {
        this.title = str;
        this.modifier = modifierChain;
        this.style = textStyle;
        this.colorScheme = colorPalette;
        this.contentColor = j10;
        this.backgroundColor = j11;
        this.onDismiss = function0;
        this.changedBits = i10;
        this.defaultBits = i11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // changedBits gets bit 0 forced on before updateChangedFlags, e.g. 0 becomes 1. defaultBits passes
        // unchanged.
        DatePickerComponents.DatePicker(this.title, this.modifier, this.style, this.colorScheme,
                this.contentColor, this.backgroundColor, this.onDismiss, (Composer) obj,
                RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
        // Always returns kotlin.Unit; the second invoke argument plays no part.
        return Unit.INSTANCE;
    }
}
