package graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Basic shapes as compiled-style code names them. */
object BaseShapes {
    val PLAIN: Shape = RectangleShape
}
