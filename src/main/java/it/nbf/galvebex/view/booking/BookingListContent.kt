package it.nbf.galvebex.view.booking

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.api.BaseEventViewModel
import app.api.BookingLoader
import app.api.MainViewModel
import app.booking.item.BookingListData

/** The user's bookings loaded by the view model, one entry each (title, then its non-blank rows); reaching the end loads the next page. */
@Composable
fun BookingListContent(viewModel: BaseEventViewModel) {
    val model = viewModel as MainViewModel
    val items by model.itemListState.items.collectAsState()
    val hasMore by model.itemListState.checked.collectAsState()
    LazyColumn(Modifier.fillMaxSize()) {
        items(items) { item ->
            val booking = item as BookingListData
            Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                Text(booking.title, fontWeight = FontWeight.Bold)
                listOf(booking.rowFormat1, booking.rowFormat2, booking.rowFormat3, booking.rowFormat4, booking.rowFormat5, booking.rowFormat6)
                    .filter { it.text.isNotBlank() }.forEach { Text(it.text) }
            }
            HorizontalDivider()
        }
        if (hasMore) item {
            LaunchedEffect(items.size) {
                with(model) { model.itemListState.runWithCallback(false, BookingLoader(model, true, null, 0)) }
            }
        }
    }
}
