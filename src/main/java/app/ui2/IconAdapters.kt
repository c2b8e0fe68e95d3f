@file:JvmName("IconAdapters")

package app.ui2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.compose.invokeComposable

/** material3 Icon tinted with the ARGB [tint], for Java callers holding a Composer (Icon's JVM name is mangled); the flags are the original call's and are not passed on. */
fun icon(painter: Painter, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
    invokeComposable({ Icon(painter, description, modifier ?: Modifier, Color(tint.toULong())) }, composer)
