package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

/** A text whose font shrinks one step at a time (ActionDispatcher kind 0) from the range's max to its min until it fits. */
@Composable
fun AutoSizeText(
    text: String,
    fontSizeRange: FontSizeRange,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE
) {
    val fontSize = remember(text, fontSizeRange) { mutableFloatStateOf(fontSizeRange.max.value) }
    val done = remember(text, fontSizeRange) { mutableStateOf(false) }
    Text(
        text = text,
        modifier = modifier.drawWithContent { if (done.value) drawContent() },
        color = color,
        fontSize = fontSize.floatValue.sp,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = { ActionDispatcher(fontSizeRange, done, fontSize, 0).invoke(it) }
    )
}
