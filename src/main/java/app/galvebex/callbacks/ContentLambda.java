package app.galvebex.callbacks;

import J0.p_2;

import Z6.AppTheme;

import c1.K_2;

import app.forms.ColorPalette;

import r0.q_2;

/**
 * Stateless singleton body that passes q_2.a a modifier carrying the current theme's splashBg
 * colour as a background.
 */
public final class ContentLambda implements Z7.e_2 {
    public static final ContentLambda INSTANCE = new ContentLambda();

    @Override
    public final Object invoke(Object p0, Object p1) {
        p_2 composer = (p_2) p0;
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((((Number) p1).intValue() & 3) == 2 && composer.A()) {
            composer.O();
        } else {
            // Reads the colours through the theme's composition local, so a theme change
            // recomposes this body.
            q_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c, ((ColorPalette) composer.k(AppTheme.getLocalColors())).splashBg, K_2.a), composer, 0);
        }
        return M7.q_2.a;
    }
}
