/*
 * Groups fixed spacing sizes and color helpers for dialogs. dividerColor is computed once, when
 * the class initialises, from DialogColors. Both getters apply a bit-0 mask to their palette
 * argument before calling DialogColors.
 */
package app.booking.flow;


import androidx.compose.material3.TextFieldColors;

import androidx.compose.runtime.Composer;

import app.flow2.UtilsKt;

import app.forms.ColorPalette;

import app.ui2.AppTheme;



public abstract class DialogDefaults {
    public static final float smallPadding = 8;
    public static final float mediumPadding = 20;
    public static final float largePadding = 40;
    /** Width of a compact search field (minimum width otherwise). */
    public static final float fieldWidth = 120;

    public static final long dividerColor;

    static {
        dividerColor = DialogColors.dividerColorValue();
    }

    public static final long getTintedColor(ColorPalette colorPalette, Composer composer, int i10) {
        // When bit 0 of i10 is set, the given palette is dropped and null is passed: i10 = 1
        // ignores colorPalette, while i10 = 0 or 2 passes it on.
        return DialogColors.tintedColor((i10 & 1) != 0 ? null : colorPalette, composer);
    }

    public static final TextFieldColors getCardColors(ColorPalette colorPalette, Composer composer, int i10) {
        // The same bit-0 rule applies; the TextFieldColors come from DialogColors.cardColors with
        // either the palette or null.
        return DialogColors.cardColors((i10 & 1) != 0 ? null : colorPalette, composer);
    }
}
