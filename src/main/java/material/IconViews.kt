package material

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import app.compose.invokeComposable

/**
 * material3 Icon for compiled-style callers; the tint is a Color or a packed colour (Long), and default
 * bit 3 (or 16L, Color.Unspecified) takes the content colour.
 */
@Suppress("UNUSED_PARAMETER")
object IconViews {
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, default: Int) =
        invokeComposable({
            val color = if (default and 8 != 0) Color.Unspecified else Texts.color(tint)
            Icon(painter, contentDescription, modifier ?: Modifier, if (color == Color.Unspecified) LocalContentColor.current else color)
        }, composer)

    /** The same for an [ImageVector] icon. */
    fun icon(image: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, default: Int) =
        invokeComposable({
            val color = if (default and 8 != 0) Color.Unspecified else Texts.color(tint)
            Icon(image, contentDescription, modifier ?: Modifier, if (color == Color.Unspecified) LocalContentColor.current else color)
        }, composer)
}
