/*
 * Shows the bookings list and, while more pages exist, a trailing item whose appearance triggers
 * loading of the next page.
 */
package it.nbf.galvebex.view.booking

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.api.BaseEventViewModel
import app.api.BookingLoader
import app.api.MainViewModel
import app.forms.CardSettings
import bookingui.BookingItemContent

/** The user's bookings loaded by the view model, one entry each (title, then its non-blank rows); reaching the end loads the next page. */
@Composable
fun BookingListContent(viewModel: BaseEventViewModel) {
    // The caller must pass a MainViewModel; any other view model fails this cast.
    val model = viewModel as MainViewModel
    val items by model.itemListState.items.collectAsState()
    val hasMore by model.itemListState.checked.collectAsState()
    LazyColumn(Modifier.fillMaxSize()) {
        itemsIndexed(items) { index, item -> BookingItemContent.content(item, index, CardSettings.Default) }
        if (hasMore) item {
            // Keyed on the item count: with 20 items, a visible footer loads a page; when 40
            // arrive the key changes and, if the footer is still composed, the next load starts.
            LaunchedEffect(items.size) {
                with(model) { model.itemListState.runWithCallback(false, BookingLoader(model, true, null, 0)) }
            }
        }
    }
}
