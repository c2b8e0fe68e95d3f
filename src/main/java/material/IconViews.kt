package material

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.compose.invokeComposable

/** material3 Icon for compiled-style callers; a tint that is not a Color (a defaulted slot) takes the content colour. */
@Suppress("UNUSED_PARAMETER")
object IconViews {
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, default: Int) =
        invokeComposable({ Icon(painter, contentDescription, modifier ?: Modifier, tint as? Color ?: LocalContentColor.current) }, composer)
}
