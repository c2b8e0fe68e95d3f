/*
 * Draws one selectable row of a selection list: the row's formatted text filling the width, a
 * trailing asterisk when required, and a tap target that calls back to the caller. A
 * FocusRequester is attached only when one is passed, so callers can move focus to the row.
 */
package app.scan

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import app.booking.item.RowFormat
import app.ui2.ItemText

/** Row composables of the selection lists. */
object ScanComposables {
    /** A selectable row: the row's formatted text (starred when required); tapping it runs onUpdateData. */
    @Composable
    fun drawInputField(rowData: RowFormat, required: Boolean, modifier: Modifier?, focusRequester: FocusRequester?, onUpdateData: () -> Any?) {
        val base = (modifier ?: Modifier).fillMaxWidth()
        // The focus requester is attached before clickable and padding, so the whole padded row is
        // both the focus target and the tap area.
        Row(
            (if (focusRequester != null) base.focusRequester(focusRequester) else base).clickable { onUpdateData() }.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text the width the asterisk leaves free, and unlimited lines
            // keep long texts from being cut.
            ItemText(rowData, Modifier.weight(1f), maxLines = Int.MAX_VALUE)
            if (required) Text("*")
        }
    }
}
