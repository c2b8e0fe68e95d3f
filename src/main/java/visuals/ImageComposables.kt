/*
 * Draws a foundation Image from a Painter for callers holding a Composer, replacing nulls and
 * masked parameters with fixed values.
 */
package visuals

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import app.compose.invokeComposable

/** foundation Image for compiled-style callers; a bit set in default keeps that parameter's default. */
object ImageComposables {
    fun image(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, alpha: Float, colorFilter: ColorFilter?,
        composer: Composer, changed: Int, default: Int,
    ) = invokeComposable({
        // A null modifier and alignment become Modifier and Center. Only bit 16 of default is
        // read: default 16 with alpha 0.5f draws at 1f, while default 0 keeps 0.5f.
        Image(painter, contentDescription, modifier ?: Modifier, alignment ?: Alignment.Center,
            alpha = if (default and 16 != 0) 1f else alpha, colorFilter = colorFilter)
    }, composer)
}
