package app.scan

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.forms.CardSettings
import app.forms.ItemListState
import app.forms.Showable
import app.ui2.CardsCalls

/**
 * The order method lists (shipping, payment): each of the queue's items as its card ([introContent]),
 * then its row divider ([rowRenderer]); [emptyContent] while the queue is empty.
 */
@Composable
fun CardsCalls.itemList(
    queueRef: ItemListState,
    backgroundColor: Color,
    emptyContent: @Composable () -> Unit,
    rowRenderer: (Any?, Any?, Any?, Any?) -> Any?,
    introContent: @Composable (Showable, Int, CardSettings) -> Unit,
) {
    val items by queueRef.items.collectAsState()
    val settings by queueRef.layoutMode.collectAsState()
    if (items.isEmpty()) emptyContent()
    LazyColumn(Modifier.background(backgroundColor)) {
        itemsIndexed(items) { index, item ->
            introContent(item, index, settings)
            rowRenderer(item, index, currentComposer, 0)
        }
    }
}
