/*
 * Draws 1 dp dividers in DividerColor by default, and indents a list item's divider when the next
 * item shares its subtitle, so runs with the same subtitle read as a group.
 */
package app.compose.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.booking.flow.DividerColor
import app.forms.Showable

@Composable
internal fun HorizontalDivider(
    modifier: Modifier = Modifier,
    color: Color = DividerColor,
) = Divider(
    modifier = modifier,
    thickness = 1.dp,
    color = color
)

@Composable
internal fun ListItemDivider(
    item: Showable,
    items: MutableList<Showable>,
    index: Int,
    modifier: Modifier = Modifier,
    color: Color = DividerColor,
) {
    // Example: with subtitles A, A, B, index 0 gets a 15 dp start inset and index 1 does not. The
    // last index never gets one.
    val nextItemIsSame =
        index != items.lastIndex && items.getOrNull(index + 1)?.getSubtitle() == item.getSubtitle()
    HorizontalDivider(
        modifier = if (nextItemIsSame) modifier.padding(start = 15.dp) else modifier,
        color = color
    )
}
