package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.booking.item.RowFormat

/** A formatted text line (RowFormat): its text in its own colour, size, weight and alignment; the body colour when it names none. */
@Composable
fun ItemText(row: RowFormat, modifier: Modifier = Modifier, softWrap: Boolean = true, maxLines: Int = 1) {
    val color = runCatching { Color(android.graphics.Color.parseColor(row.color)) }.getOrDefault(localColors.current.bodyText)
    val size = if (row.fontSize != 0) dimensionResource(row.fontSize).value.sp else TextUnit.Unspecified
    Text(
        row.text, modifier, color = color, fontSize = size, fontWeight = row.weight, textAlign = row.textAlign,
        softWrap = softWrap, maxLines = maxLines, overflow = TextOverflow.Ellipsis,
    )
}
