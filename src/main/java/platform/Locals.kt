package platform

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection

/** Compose UI's platform locals as compiled-style code names them. */
object Locals {
    val DENSITY = LocalDensity
    val LAYOUT_DIRECTION = LocalLayoutDirection
}
