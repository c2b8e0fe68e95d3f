/*
 * One text style for list items, so every row uses the palette's body colour and the same overflow
 * rule.
 */
package app.compose.ui

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.ui2.localColors

/** A list item's text in the palette's body colour, ellipsized past [maxLines]. */
@Composable
fun ItemText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    maxLines: Int = 1,
) {
    // style defaults to LocalTextStyle, so the surrounding typography is inherited, while the
    // colour argument takes precedence over the style's.
    Text(text, modifier, color = localColors.current.bodyText, style = style, maxLines = maxLines, overflow = TextOverflow.Ellipsis)
}
