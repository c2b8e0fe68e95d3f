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

/** material3 Text for compiled-style callers; colours and sizes come as Color/TextUnit or as 0L for "unspecified". */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object Texts {
    fun text(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Any?,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Function1<*, *>?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = invokeComposable({
        Text(
            text, modifier ?: Modifier, color as? Color ?: Color.Unspecified, fontSize as? TextUnit ?: TextUnit.Unspecified,
            fontStyle, fontWeight, fontFamily, letterSpacing as? TextUnit ?: TextUnit.Unspecified, textDecoration, textAlign,
            lineHeight as? TextUnit ?: TextUnit.Unspecified,
            when (if (default and 0x800 != 0) 1 else overflow) { 2 -> TextOverflow.Ellipsis; 3 -> TextOverflow.Visible; else -> TextOverflow.Clip },
            default and 0x1000 != 0 || softWrap,
            if (default and 0x2000 != 0) Int.MAX_VALUE else maxLines,
            if (default and 0x4000 != 0) 1 else minLines,
            (onTextLayout as ((TextLayoutResult) -> Unit)?) ?: {},
            style ?: LocalTextStyle.current,
        )
    }, composer)
}
