@file:JvmName("IconAdapter")

package app.pdv.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.forms.ColorPalette
import app.compose.invokeComposable

/** Draws a material3 Icon tinted with the palette's button color, [sizeDp] square when > 0, for Java callers holding a Composer. */
fun tintedIcon(painter: Painter, sizeDp: Int, palette: ColorPalette, composer: Composer) =
    invokeComposable({ Icon(painter, null, if (sizeDp > 0) Modifier.size(sizeDp.dp) else Modifier, palette.bodyButton) }, composer)
