/*
 * Renders one booking list row: it casts the item to booking data, then draws a bold title and up
 * to six formatted rows in a padded column, then a divider.
 */
package bookingui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.booking.item.BookingListData
import app.compose.ComposableContent
import app.forms.CardSettings
import app.forms.Showable

/** A row of the booking list: the booking's title and its non-blank formatted rows. */
object BookingItemContent {
    val content: ComposableContent = object : ComposableContent {
        @Composable
        override fun invoke(item: Showable, index: Int, settings: CardSettings) {
            // The cast throws if the list passes any other Showable; index and settings are not
            // read.
            val booking = item as BookingListData
            Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                Text(booking.title, fontWeight = FontWeight.Bold)
                // Blank rows are dropped, so a booking with two filled rows shows just two lines
                // under its title.
                listOf(booking.rowFormat1, booking.rowFormat2, booking.rowFormat3, booking.rowFormat4, booking.rowFormat5, booking.rowFormat6)
                    .filter { it.text.isNotBlank() }.forEach { Text(it.text) }
            }
            HorizontalDivider()
        }
    }
}
