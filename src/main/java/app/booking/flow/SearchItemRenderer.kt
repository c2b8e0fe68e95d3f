/*
 * A composable row renderer chosen by kind: kind 0 draws an element's section title above a
 * divider, and any other kind draws ItemSeparator(0).
 */
package app.booking.flow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.booking.item.FormElementData
import app.compose.ui.SectionHeader as SectionTitle
import app.compose.ui.FormDivider
import app.ui2.ItemSeparator
import java.util.Locale

internal class SearchItemRenderer(private val kind: Int) {
    @Composable
    operator fun invoke(item: Any, index: Int) {
        when (kind) {
            0 -> {
                // With kind 0 the item must be a FormElementData, or the cast throws.
                val element = item as FormElementData
                Column(verticalArrangement = Arrangement.Bottom) {
                    SectionTitle(
                        element.sectionTitle.uppercase(Locale.ROOT),
                        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
                        null
                    )
                    FormDivider()
                }
            }
            else -> ItemSeparator(0)
        }
    }

    /**
     * Shared instances, so callers reuse a single renderer for each kind instead of creating new
     * ones.
     */
    companion object {
        @JvmField
        val SECTION_HEADER = SearchItemRenderer(0)

        @JvmField
        val SEPARATOR = SearchItemRenderer(1)
    }
}
