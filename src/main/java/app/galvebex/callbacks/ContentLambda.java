package app.galvebex.callbacks;

import androidx.compose.runtime.Composer;

import app.ui2.AppTheme;

import androidx.compose.ui.graphics.RectangleShapeKt;

import app.forms.ColorPalette;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stateless singleton body that passes Box a modifier carrying the current theme's splashBg
 * colour as a background.
 */
public final class ContentLambda implements Function2<Object, Object, Object> {
    public static final ContentLambda INSTANCE = new ContentLambda();

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((((Number) p1).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Reads the colours through the theme's composition local, so a theme change
            // recomposes this body.
            BoxKt.Box(ComposeAdapters.background(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), ComposeAdapters.splashBg((ColorPalette) composer.consume(AppTheme.getLocalColors())), RectangleShapeKt.getRectangleShape()), composer, 0);
        }
        return Unit.INSTANCE;
    }
}
