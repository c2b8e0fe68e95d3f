/*
 * Shows the element at a given index as an ImageTile that reports that index through onClick when
 * tapped.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class IndexedItemContent(
    private val items: Collection<*>,
    private val spacing: Dp,
    private val onClick: (i: Int) -> Unit
) {
    @Composable
    operator fun invoke(p1: Int) {
        val index = p1

        val itemValue = items.elementAtOrNull(index)
        // An index outside the collection returns early and draws nothing.
        val itemValue2 = itemValue ?: return

        // Remembered per index and callback, so the same click wrapper is reused until either of
        // them changes.
        val clickModifier = Modifier.clickable(
            onClick = remember(index, onClick) { IndexClick(index, onClick) }
        )

        ImageTile(itemValue2, spacing, clickModifier)
    }
}
