package app.services

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.api.PlayViewModel
import app.booking.item.BookingServiceData
import app.compose.invokeComposable
import app.compose.ui.AttendantsContent
import app.compose.ui.AttendantsHeader
import app.compose.ui.DateSelectionScreen
import app.forms.ColorPalette
import app.orders.slotListState
import app.ui2.ItemText
import app.ui2.itemList
import app.ui2.localColors
import app.ui2.showTitledSection

// The booking wizard's steps, for compiled-style callers that hand over a Composer.

/** Step 1, the services ([app.compose.ui.ServicesContent]); [onMenuClick] is the title bar's menu action. */
@Suppress("UNUSED_PARAMETER")
fun ServicesFirstStep(title: String, message: String, viewModel: PlayViewModel, colors: ColorPalette?, onMenuClick: () -> Unit, composer: Composer, changed: Int) =
    invokeComposable({ app.compose.ui.ServicesContent(title, message, viewModel, colors ?: localColors.current, onMenuClick) }, composer)

/** Step 2, the attendants of the chosen service ([AttendantsContent]). */
@Suppress("UNUSED_PARAMETER")
fun ServicesSecondStep(title: String, message: String, sectionTitle: String, viewModel: PlayViewModel, colors: ColorPalette?, composer: Composer, changed: Int) =
    invokeComposable({ AttendantsContent(title, message, sectionTitle, viewModel, colors ?: localColors.current) }, composer)

/** Step 3, the dates of the chosen attendant ([DateSelectionScreen]). */
@Suppress("UNUSED_PARAMETER")
fun ServicesThirdStep(title: String, message: String, viewModel: PlayViewModel, colors: ColorPalette?, composer: Composer, changed: Int) =
    invokeComposable({ DateSelectionScreen(title, message, viewModel, colors ?: localColors.current) }, composer)

/**
 * Step 4, the time slots of the chosen date: title bar (back goes to the previous step), message and section title,
 * the slots, the [hint] under them; [messageHost] shows the step's messages. [label] and [action] are not shown here.
 */
@Suppress("UNUSED_PARAMETER")
fun ServicesContent(
    title: String, message: String, sectionTitle: String, hint: String, label: String, action: String,
    viewModel: PlayViewModel, messageHost: SnackbarHostState, composer: Composer, changed: Int,
) = invokeComposable({ SlotsStep(title, message, sectionTitle, hint, viewModel, messageHost) }, composer)

@Composable
private fun SlotsStep(title: String, message: String, sectionTitle: String, hint: String, viewModel: PlayViewModel, messageHost: SnackbarHostState) {
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            showTitledSection(title, onBack = viewModel::goBack)
            AttendantsHeader(message, sectionTitle)
            itemList(viewModel.slotListState, Modifier.weight(1f)) { item ->
                val slot = item as BookingServiceData
                Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                    ItemText(slot.rowFormat1)
                    ItemText(slot.rowFormat2)
                }
            }
            if (hint.isNotBlank()) Text(hint, Modifier.padding(16.dp), color = localColors.current.bodyText)
        }
        SnackbarHost(messageHost, Modifier.align(Alignment.BottomCenter))
    }
}
