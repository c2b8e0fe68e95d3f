/*
 * Renders one drawer row per index. The entry, cast to ContactRecord, gets a count via
 * ItemListData when the ItemGroups selector matches it, and is then drawn as a selectable item.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.config2.AppSettings
import app.forms.ContactRecord
import app.forms.ItemGroups
import kotlinx.coroutines.CoroutineScope

typealias LazyItemContent = @Composable LazyItemScope.(Int) -> Unit

fun lazyItemContent(
    items: ArrayList<*>,
    selector: ItemGroups,
    provider: AppSettings,
    config: ContactRecord,
    onItemClick: (Any?) -> Unit,
    onClose: (Any?) -> Unit,
    scope: CoroutineScope,
    drawerState: DrawerState,
): LazyItemContent = { index ->
    val item = items[index] as ContactRecord
    if (selector.matchesGroup(item))
        ItemListData.showCount(item, index)

    val onClick = remember(onClose, item, scope, drawerState) {
        {
            // Recreated only when onClose, item, scope or drawerState change; each click builds a
            // ViewStateFactory of kind 0 and invokes it.
            ViewStateFactory(onClose, item, scope, drawerState, 0).invoke()
        }
    }

    ItemListData.drawSelectableItem(
        item,
        provider, config,
        onItemClick = onItemClick, onClick = onClick,
    )
}
