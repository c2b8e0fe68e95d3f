/*
 * Emits a material3 Text from positional arguments, using the default mask to choose between each
 * given value and Text's own default. Unlike Texts.text, colour and text units must already be
 * Color and TextUnit, and a packed Long is not accepted. Overflow arrives as an Int code.
 */
package material

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.compose.invokeComposable

/** material3 Text for compiled-style callers: the 17 parameters in Text's order; a bit set in default keeps that parameter's default. */
object TextComposables {
    @Suppress("UNCHECKED_CAST")
    fun text(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Any?,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        // given(i) is true when bit i of default is clear. For example, default = 8 (bit 3) marks
        // only fontSize as defaulted, so it becomes TextUnit.Unspecified.
        fun given(index: Int) = default and (1 shl index) == 0
        // Casts only when the slot is given, so a defaulted slot may hold anything, even null.
        fun unit(index: Int, value: Any?) = if (given(index)) value as TextUnit else TextUnit.Unspecified
        invokeComposable({
            // Overflow code 2 gives Ellipsis, 3 gives Visible, and any other code or a defaulted
            // slot gives Clip. fontStyle, fontWeight, fontFamily, textDecoration, textAlign and
            // onTextLayout pass through without the mask. A null style reads LocalTextStyle inside
            // the composable.
            Text(
                text, modifier ?: Modifier,
                color = if (given(2)) color as Color else Color.Unspecified,
                fontSize = unit(3, fontSize), fontStyle = fontStyle, fontWeight = fontWeight, fontFamily = fontFamily,
                letterSpacing = unit(7, letterSpacing), textDecoration = textDecoration, textAlign = textAlign,
                lineHeight = unit(10, lineHeight),
                overflow = if (given(11)) when (overflow) { 2 -> TextOverflow.Ellipsis; 3 -> TextOverflow.Visible; else -> TextOverflow.Clip } else TextOverflow.Clip,
                softWrap = if (given(12)) softWrap else true,
                maxLines = if (given(13)) maxLines else Int.MAX_VALUE,
                minLines = if (given(14)) minLines else 1,
                onTextLayout = onTextLayout as ((TextLayoutResult) -> Unit)?,
                style = style ?: LocalTextStyle.current,
            )
        }, composer)
    }
}
