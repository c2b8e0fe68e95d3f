package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.ComposableContent
import app.forms.ItemListState

/** A paged list of cards: each item is drawn by the content [itemContent] makes, with its index and the list's layout. */
@Composable
fun PagedCardList(
    state: ItemListState,
    modifier: Modifier = Modifier,
    emptyContent: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    backgroundColor: Color = Color.Unspecified,
    onLoadMore: (() -> Unit)? = null,
    itemContent: () -> ComposableContent,
) {
    val content = remember(itemContent) { itemContent() }
    val list by state.items.collectAsState()
    val settings by state.layoutMode.collectAsState()
    itemList(
        state, modifier, footer = footer, emptyContent = emptyContent, backgroundColor = backgroundColor,
        onLoadMore = onLoadMore,
    ) { item -> content(item, list.indexOf(item), settings) }
}
