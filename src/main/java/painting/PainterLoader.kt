/*
 * Loads a drawable resource as a Painter for callers holding a Composer, evaluating
 * painterResource through composeValue.
 */
package painting

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import app.compose.composeValue

/** painterResource for compiled-style callers. */
object PainterLoader {
    fun load(id: Int, composer: Composer, changed: Int): Painter = composeValue({ painterResource(id) }, composer)
}
