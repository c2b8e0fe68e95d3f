/*
 * Shows a full-screen list of date items from an ItemListState. It has a title bar, the message as
 * a list header and the item count as a footer. Clicking a row reports that row's code through
 * onDateSelected. A back press or the title's back control calls onDismiss. Selecting a date does
 * not itself call onDismiss, so the caller decides whether to close the dialog.
 */
package app.scan

import it.nbf.galvebex.R
import app.forms.ItemListState
import app.booking.item.SelectItemData
import app.forms.ColorPalette
import app.ui2.localColors
import app.ui2.TitleText
import app.ui2.itemList
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

object DateSelectionDialogs {

    @Composable
    fun showItemDateDialog(
        itemState: ItemListState,
        title: String,
        message: String,
        onDismiss: () -> Unit,
        colors: ColorPalette = localColors.current,
        onDateSelected: (String) -> Unit
    ) {
        // Collecting the items as state keeps the footer count current when the list changes.
        val items = itemState.items.collectAsState()
        val selectedDate = remember { mutableStateOf<String?>(null) }

        // Routes the system back press to onDismiss while this dialog is composed.
        BackHandler(onBack = onDismiss)

        Column(modifier = Modifier.fillMaxSize().background(colors.background)) {
            // A blank title, including one of only spaces, falls back to a string resource.
            val dialogTitle = title.ifBlank { stringResource(R.string.lang_800001) }
            TitleText(dialogTitle, onBackClick = onDismiss)
            // The list is marked selectable, and the message sits above the rows as a second
            // title.
            itemList(
                itemState,
                header = { TitleText(message) },
                footer = { Text(text = items.value.size.toString()) },
                backgroundColor = colors.background,
                selectable = true
            ) {
                // Each row shows its date; a click sends the date's code.
                Text(
                    text = (it as SelectItemData).rowFormat.text,
                    modifier = Modifier.clickable { onDateSelected((it as SelectItemData).code) }
                )
            }
        }
    }
}
