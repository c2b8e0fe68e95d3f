package app.selector

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Shape of the value selector's list: a plain rectangle. */
val ListShape: Shape = RectangleShape
