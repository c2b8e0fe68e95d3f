@file:JvmName("ComposeAdapters")

package app.galvebex.callbacks

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.forms.ColorPalette

/** Modifier.background for Java callers, which can't reach the Color-mangled original. */
@JvmName("background")
fun background(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

/** The palette's splash background colour, for Java callers (Color getters are name-mangled). */
@JvmName("splashBg")
fun splashBg(palette: ColorPalette): Color = palette.splashBg
