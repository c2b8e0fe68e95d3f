/*
 * Shows an event as a tappable Card in palette colours, with a bold title over plain text lines
 * and formatted rows.
 */
package ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.booking.item.EventData
import app.forms.Showable
import app.ui2.ItemText
import app.ui2.localColors

/** One event of the list: its title, time and place, then its non-blank formatted rows; a tap runs onClick. */
@Composable
fun EventCard(event: Showable, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The cast throws ClassCastException for any Showable that is not EventData.
    val data = event as EventData
    val colors = localColors.current
    // Padding comes before clickable, so the 16/6 dp outer margin lies outside the tap area.
    Card(
        modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp).clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = colors.tableCell, contentColor = colors.bodyText),
    ) {
        // This 12 dp inset sits inside both the card and the tap area.
        Column(Modifier.padding(12.dp)) {
            Text(data.title, fontWeight = FontWeight.Bold)
            // For example, time "10:00" with location "" gives a single line, "10:00".
            listOf(data.time, data.location).filter { it.isNotBlank() }.forEach { Text(it) }
            // Rows are filtered by their text. A row with blank text is dropped, and each kept row
            // wraps to at most three lines.
            listOf(data.rowFormat1, data.rowFormat2, data.rowFormat3, data.rowFormat4, data.rowFormat5, data.rowFormat6)
                .filter { it.text.isNotBlank() }.forEach { ItemText(it, maxLines = 3) }
        }
    }
}
