package app.compose.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.api.PlayViewModel
import app.booking.item.BookingServiceData
import app.compose.ComposableContent
import app.forms.CardSettings
import app.forms.Showable
import app.orders.ActionInvoker
import app.ui2.TwoLinesCard
import app.ui2.localColors

/** The booking step's message, then the section title. */
@Composable
internal fun AttendantsHeader(message: String, sectionTitle: String) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        if (message.isNotBlank()) Text(message, color = localColors.current.bodyText)
        if (sectionTitle.isNotBlank()) SectionHeader(sectionTitle, Modifier.padding(top = 8.dp), null)
    }
}

/** The services step's message. */
@Composable
internal fun ServicesHeader(message: String) = AttendantsHeader(message, "")

/** An attendant row; a tap picks it and loads its dates (ActionInvoker 1). */
@Composable
internal fun AttendantItem(item: Showable, viewModel: PlayViewModel) = BookingStepCard(item, viewModel, 1)

/** A service row; a tap picks it and loads its attendants (ActionInvoker 2). */
@Composable
internal fun ServiceItem(item: Showable, viewModel: PlayViewModel) = BookingStepCard(item, viewModel, 2)

/** Below the date cards: how many are shown. */
@Composable
internal fun CardListFooter(items: List<Showable>) = ItemsCount(items)

/** A date card; a tap picks the date and loads its slots (ActionInvoker 0). */
internal class DateCardContent(private val viewModel: PlayViewModel) : ComposableContent {
    @Composable
    override fun invoke(item: Showable, index: Int, settings: CardSettings) = BookingStepCard(item, viewModel, 0)
}

@Composable
private fun BookingStepCard(item: Showable, viewModel: PlayViewModel, action: Int) {
    val entry = item as BookingServiceData
    TwoLinesCard(entry.rowFormat1, entry.rowFormat2, ActionInvoker(viewModel, entry, action))
}
