/*
 * Emits a material3 Text from a positional argument list, converting loosely typed colours and
 * text units through color and unit before the call. IconViews also uses color for its tint.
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
import components.TextUnits

/**
 * material3 Text for compiled-style callers: colours come as Color or packed (Long), text units as TextUnit
 * or packed (Long); [default] bits select default arguments.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object Texts {
    /**
     * Fixes the JVM method name as text for callers that look it up by that name.
     */
    @JvmName("text")
    fun text(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Any?,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Function1<*, *>?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        // isDefault(i) tests bit i of default. For example, default = 4 (bit 2) defaults only
        // color, so it comes out Color.Unspecified whatever was passed.
        fun isDefault(index: Int) = default and (1 shl index) != 0
        invokeComposable({
            // Arguments go in Text's positional order. A given value of an unexpected type does
            // not throw: color and unit turn it into Unspecified. Overflow codes map as 2
            // Ellipsis, 3 Visible and anything else Clip.
            Text(
                text,
                modifier ?: Modifier,
                if (isDefault(2)) Color.Unspecified else color(color),
                if (isDefault(3)) TextUnit.Unspecified else unit(fontSize),
                fontStyle, fontWeight, fontFamily,
                if (isDefault(7)) TextUnit.Unspecified else unit(letterSpacing),
                textDecoration, textAlign,
                if (isDefault(10)) TextUnit.Unspecified else unit(lineHeight),
                if (isDefault(11)) TextOverflow.Clip else when (overflow) { 2 -> TextOverflow.Ellipsis; 3 -> TextOverflow.Visible; else -> TextOverflow.Clip },
                if (isDefault(12)) true else softWrap,
                if (isDefault(13)) Int.MAX_VALUE else maxLines,
                if (isDefault(14)) 1 else minLines,
                onTextLayout as ((TextLayoutResult) -> Unit)?,
                style ?: LocalTextStyle.current,
            )
        }, composer)
    }

    /** A Color given as such or packed in a Long; anything else is Color.Unspecified. */
    fun color(value: Any?): Color = when (value) {
        is Color -> value
        is Long -> Color(value.toULong())
        else -> Color.Unspecified
    }

    /**
     * A Long is unpacked by TextUnits.unpack; any other type, null included, gives
     * TextUnit.Unspecified.
     */
    private fun unit(value: Any?): TextUnit = when (value) {
        is TextUnit -> value
        is Long -> TextUnits.unpack(value)
        else -> TextUnit.Unspecified
    }
}
