@file:JvmName("TextAdapters")

package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.compose.invokeComposable

/** material3 Text in a packed [color] at [fontSizeSp] sp and [fontWeight], for Java callers holding a Composer. */
fun sizedText(text: String, color: Long, fontSizeSp: Int, fontWeight: FontWeight?, composer: Composer) =
    invokeComposable({ Text(text, color = Color(color.toULong()), fontSize = fontSizeSp.sp, fontWeight = fontWeight) }, composer)
