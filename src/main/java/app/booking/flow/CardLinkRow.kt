/*
 * Draws one selectable option row, and on click reports that option before running the follow-up
 * action.
 */
package app.booking.flow

import androidx.compose.runtime.Composable
import app.booking.item.SelectItemData
import app.booking.item.FormElementData
import app.compose.ui.SelectableItem
import app.forms.CardSettings
import app.forms.Showable

class CardLinkRow(
    private val item: FormElementData,
    private val onClick: (SelectItemData) -> Unit,
    private val onLinkClick: () -> Unit
) {

    @Composable
    operator fun invoke(item: Showable, position: Int, parent: CardSettings) {
        val data = item as SelectItemData
        // this.item is the constructor's FormElementData, not the parameter. The row is marked
        // only when value2 is non-blank and equals the option's key.
        val showImage = !this.item.value2.isBlank() && data.key == this.item.value2

        SelectableItem(
            data.rowFormat,
            showImage,
            null,
            null,
            {
                onClick(data)
                onLinkClick()
            }
        )
    }
}
