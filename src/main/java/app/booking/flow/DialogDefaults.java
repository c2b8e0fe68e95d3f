package app.booking.flow;

import D0.e0_2;

import G0.n3_2;
import G0.r3_2;

import J0.p_2;

import app.flow2.UtilsKt;

import app.forms.ColorPalette;

import app.ui2.AppTheme;

import c1.t_2;

public abstract class DialogDefaults {
    public static final float smallPadding = 8;
    public static final float mediumPadding = 20;
    public static final float largePadding = 40;
    /** Width of a compact search field (minimum width otherwise). */
    public static final float fieldWidth = 120;

    public static final long dividerColor;

    static {
        // Computed once in the static block, so every caller shares the same value.
        dividerColor = t_2.b(0.07f, t_2.b);
    }

    /**
     * With bit 0 of i10 set, colorPalette is ignored and the palette comes from
     * AppTheme.getLocalColors(). Otherwise colorPalette is used as given.
     */
    public static final long getTintedColor(ColorPalette colorPalette, p_2 composer, int i10) {
        // U here and p(false) before the return bracket the body. Any new return path must still
        // reach p(false).
        composer.U(122222606);
        ColorPalette colors = (i10 & 1) != 0
                ? (ColorPalette) composer.k(AppTheme.getLocalColors())
                : colorPalette;
        long color = UtilsKt.rememberColorWithAlpha(colors.bodyText, 0.75f, composer, 48);
        composer.p(false);
        return color;
    }

    /**
     * The bit 0 rule for colorPalette is the same as in getTintedColor. Alphas are 0.2 for the
     * three disabled colors, 0.4 for muted text and 0.25 paired with bodyButton.
     */
    public static final n3_2 getCardColors(ColorPalette colorPalette, p_2 composer, int i10) {
        composer.U(-485638778);
        ColorPalette colors = (i10 & 1) != 0
                ? (ColorPalette) composer.k(AppTheme.getLocalColors())
                : colorPalette;
        r3_2 defaults = r3_2.a;
        // The remembered colors are computed in this order so the composition slots stay stable
        long disabledText = UtilsKt.rememberColorWithAlpha(colors.bodyText, 0.2f, composer, 48);
        long disabledText2 = UtilsKt.rememberColorWithAlpha(colors.bodyText, 0.2f, composer, 48);
        long disabledText3 = UtilsKt.rememberColorWithAlpha(colors.bodyText, 0.2f, composer, 48);
        long mutedText = UtilsKt.rememberColorWithAlpha(colors.bodyText, 0.4f, composer, 48);
        n3_2 result = r3_2.c(
                colors.bodyText,
                colors.bodyText,
                mutedText,
                colors.bodyBg,
                colors.bodyBg,
                colors.bodyBg,
                colors.bodyButton,
                new e0_2(colors.bodyButton,
                        UtilsKt.rememberColorWithAlpha(colors.bodyButton, 0.25f, composer, 48)),
                colors.bodyButton,
                t_2.h,
                t_2.h,
                colors.bodyButton,
                0L, 0L, 0L,
                disabledText,
                disabledText2,
                disabledText3,
                colors.bodyText,
                colors.bodyText,
                colors.bodyText,
                composer, 1207419528, 3983);
        composer.p(false);
        return result;
    }
}
