@file:JvmName("IconAdapters")

package app.ui2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import app.compose.invokeComposable

/** material3 Icon tinted with [tint] (a packed Color value), for Java callers holding a Composer (Icon's JVM name is mangled); the flags are the original call's and are not passed on. */
fun icon(painter: Painter, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
    invokeComposable({ Icon(painter, description, modifier ?: Modifier, Color(tint.toULong())) }, composer)

/** material3 Icon of [image]; a [tint] of 0 (none given) keeps Icon's default tint. For Java callers holding a Composer. */
fun icon(image: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int) =
    invokeComposable({
        if (tint == 0L) Icon(image, description, modifier ?: Modifier) else Icon(image, description, modifier ?: Modifier, Color(tint.toULong()))
    }, composer)
