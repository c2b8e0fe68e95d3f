/*
 * Draws a full-width card in the body background colour that runs onClick when tapped, with one or
 * two ItemText lines stacked inside 12 dp padding.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.booking.item.RowFormat

/** Clickable palette card showing two formatted rows (the second is skipped when blank). */
@Composable
fun TwoLinesCard(line1: RowFormat, line2: RowFormat?, onClick: () -> Unit) {
    val colors = localColors.current
    // clickable follows padding, so the tap area leaves out the outer 16 dp and 4 dp margins.
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = colors.bodyBg),
    ) {
        Column(Modifier.padding(12.dp)) {
            ItemText(line1)
            // Each ItemText keeps to one line by default, cutting longer text with an ellipsis.
            if (line2 != null && line2.text.isNotBlank()) ItemText(line2)
        }
    }
}
