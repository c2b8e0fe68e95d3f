@file:JvmName("TextFieldStyles")

package app.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import app.compose.composeValue

/** The theme's bodyLarge text style in [color] and [fontSize], with [fontWeight] and [textAlign], for Java callers holding a Composer. */
@JvmName("fieldTextStyle")
fun fieldTextStyle(color: Color, fontSize: TextUnit, fontWeight: FontWeight?, textAlign: TextAlign, composer: Composer): TextStyle =
    composeValue({ MaterialTheme.typography.bodyLarge }, composer)
        .copy(color = color, fontSize = fontSize, fontWeight = fontWeight, textAlign = textAlign)

/** A solid brush in the field colours' cursor colour, for Java callers. */
fun cursorBrush(colors: TextFieldColors): Brush = SolidColor(colors.cursorColor)
