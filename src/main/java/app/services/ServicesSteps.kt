/*
 * Exposes the four booking-wizard steps as plain functions that take a Composer and run the
 * matching composable inside it through invokeComposable. The first three delegate to shared
 * screens and fall back to the current localColors palette when no ColorPalette is passed. The
 * fourth builds its own screen: a form driven by viewModel.slotListState, a button row from
 * ScreenContent, and a recap sheet that appears while the confirming flag is true and sends its
 * confirm through DispatchAction.
 */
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
import androidx.compose.foundation.background
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.booking.item.FormElementData
import app.compose.ui.ClientFormContent
import app.coroutine.DispatchAction
import app.coroutine.ScreenContent
import app.flow3.BaseActivity
import app.flow3.ImagePicker
import app.order.ui.ScreenRenderer
import app.ui.model.SheetInfo
import app.compose.invokeComposable
import app.compose.ui.AttendantsContent
import app.compose.ui.AttendantsHeader
import app.compose.ui.DateSelectionScreen
import app.forms.ColorPalette
import app.orders.slotListState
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
 * Step 4, the booking form of the chosen day (BOOKINGFORMLIST): title bar (back goes to the previous step), message and
 * section title, the form's fields, the [hint] under them; once the form has loaded, the new-booking ([label]) and
 * confirm ([action]) buttons. Confirm opens a sheet that recaps the filled fields; its confirm sends the booking
 * (BOOKINGREQUEST, DispatchAction 21). [messageHost] shows the step's messages.
 */
@Suppress("UNUSED_PARAMETER")
fun ServicesContent(
    title: String, message: String, sectionTitle: String, hint: String, label: String, action: String,
    viewModel: PlayViewModel, messageHost: SnackbarHostState, composer: Composer, changed: Int,
) = invokeComposable({ FormStep(title, message, sectionTitle, hint, label, action, viewModel, messageHost) }, composer)

/**
 * The unchecked cast covers the ScreenContent object, which is invoked below as a (Composer, Int)
 * function.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun FormStep(
    title: String, message: String, sectionTitle: String, hint: String, label: String, action: String,
    viewModel: PlayViewModel, messageHost: SnackbarHostState,
) {
    // The hosting context has to be a BaseActivity, because the ImagePicker is built from it.
    val activity = LocalContext.current as BaseActivity
    // One ImagePicker is kept across recompositions and is rebuilt only when the activity changes.
    val manager = remember(activity) { ImagePicker(activity) }
    // The recap sheet's flag is handed to ScreenContent and DispatchAction and cleared by the
    // sheet's dismiss callback; while it is true, the overlay below is composed.
    val confirming = remember { mutableStateOf(false) }
    val colors = localColors.current
    // The Box stacks the form column, the optional overlay and the snackbar host in that order, so
    // the overlay covers the form and snackbars draw above both.
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            // Back in the title bar calls viewModel.goBack.
            showTitledSection(title, onBack = viewModel::goBack)
            AttendantsHeader(message, sectionTitle)
            // weight(1f) gives the form the height left after the header and the buttons, so the
            // buttons stay below it on screen; a blank hint adds no footer text.
            ClientFormContent(manager, viewModel.slotListState, Modifier.weight(1f), footer = {
                if (hint.isNotBlank()) Text(hint, Modifier.padding(16.dp), color = colors.bodyText)
            })
            // The button row is kept across recompositions and recreated only when viewModel,
            // label or action change; it always receives the same remembered confirming state.
            val buttons = remember(viewModel, label, action) { ScreenContent(viewModel, label, action, confirming, 5) }
            (buttons as (Composer, Int) -> Any?)(currentComposer, 0)
        }
        if (confirming.value) {
            // The form items are collected only while the sheet is open. Only input fields with a
            // non-blank value and a viewType outside 508 to 510 are kept, as title-to-value pairs.
            // For example, three inputs with values "a", "" and "b" give two rows.
            val rows = viewModel.slotListState.items.collectAsState().value.filterIsInstance<FormElementData>()
                .filter { it.isInput && it.viewType !in listOf(508, 509, 510) && it.value.isNotBlank() }
                .map { it.title to it.value }
            // The sheet is rebuilt only when the row list differs by equality, so edits made while
            // it is open still reach the recap.
            val sheet = remember(rows) {
                // Dismiss clears confirming, and confirm goes through DispatchAction with code 21
                // and the same confirming state.
                ScreenRenderer(colors, SheetInfo(rows), { confirming.value = false }, DispatchAction(viewModel, 21, confirming), 5)
            }
            // A black scrim at alpha 0x66 (about 40%) covers the screen, and the sheet is anchored
            // at the bottom centre.
            Box(Modifier.fillMaxSize().background(Color(0x66000000)), contentAlignment = Alignment.BottomCenter) {
                Surface(Modifier.fillMaxWidth(), tonalElevation = 6.dp) {
                    // The sheet is invoked with this ColumnScope as its receiver, the current
                    // composer and 0.
                    Column(Modifier.padding(top = 20.dp)) { sheet(this, currentComposer, 0) }
                }
            }
        }
        // It is declared last in the Box, so snackbars draw above the scrim and the sheet at the
        // bottom centre.
        SnackbarHost(messageHost, Modifier.align(Alignment.BottomCenter))
    }
}
