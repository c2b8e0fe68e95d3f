/*
 * Shows a form item as a row with its title and a checkbox bound to the item's value. The value
 * comes from valueFlow, and "S" anywhere in the text means checked. Both a row click and a
 * checkbox toggle call onSelect with the new state. By default that writes "S" or "N" back through
 * updateText. The selected flag enables both the row click and the checkbox.
 */
package app.compose.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.booking.flow.ItemHorizontalPadding
import app.booking.flow.ItemMinHeight
import app.booking.flow.ItemVerticalPadding
import app.booking.item.FormElementData

@Composable
internal fun SelectableItem(
    item: FormElementData,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onSelect: (Boolean) -> Unit = { checked -> item.updateText(if (checked) "S" else "N") },
) {
    val valueState = item.valueFlow.collectAsState()
    // Checked when the value contains "S"
    val checked = remember(valueState.value) { valueState.value.text.contains("S") }
    val rowModifier = Modifier
        .heightIn(min = ItemMinHeight)
        .clickable(enabled = selected) { onSelect(!checked) }
        .padding(horizontal = ItemHorizontalPadding, vertical = ItemVerticalPadding)
        .then(modifier)

    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ItemText(
            text = item.title,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge,
            maxLines = Int.MAX_VALUE
        )
        Checkbox(
            checked = checked,
            onCheckedChange = onSelect,
            modifier = Modifier.padding(start = 8.dp),
            enabled = selected
        )
    }
}
