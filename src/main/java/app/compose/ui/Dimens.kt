package app.compose.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes of the app's shared components, in density-independent pixels. */
object Dimens {
    fun scaled(n: Int): Dp = n.dp
}
