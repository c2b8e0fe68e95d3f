package material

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
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.currentComposer
import app.compose.invokeComposable
import components.TextUnits

/** material3 Text for compiled-style code: colours and text units packed in Longs, [default] bits select default arguments. */
object Texts {
    @Suppress("UNCHECKED_CAST")
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Function1<*, *>?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        fun isDefault(index: Int) = default and (1 shl index) != 0
        invokeComposable({
            Text(
                text,
                modifier ?: Modifier,
                if (isDefault(2)) Color.Unspecified else Color(color.toULong()),
                TextUnits.unpack(if (isDefault(3)) 0L else fontSize),
                fontStyle, fontWeight, fontFamily,
                TextUnits.unpack(if (isDefault(7)) 0L else letterSpacing),
                textDecoration, textAlign,
                TextUnits.unpack(if (isDefault(10)) 0L else lineHeight),
                if (isDefault(11)) TextOverflow.Clip else when (overflow) { 2 -> TextOverflow.Ellipsis; 3 -> TextOverflow.Visible; else -> TextOverflow.Clip },
                if (isDefault(12)) true else softWrap,
                if (isDefault(13)) Int.MAX_VALUE else maxLines,
                if (isDefault(14)) 1 else minLines,
                onTextLayout as ((TextLayoutResult) -> Unit)?,
                style ?: LocalTextStyle.current,
            )
        }, composer)
    }
}
