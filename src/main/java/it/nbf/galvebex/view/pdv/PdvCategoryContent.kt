package it.nbf.galvebex.view.pdv

import androidx.compose.foundation.clickable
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.api.BaseEventViewModel
import app.api.BookingLoader
import app.api.QueueViewModel
import app.booking.item.PdvItemData
import app.coroutine.SelectorDispatchFunction
import app.forms.ItemListState

/** Loads a page of a list into its state through the view model; the loader gives the page. */
fun BaseEventViewModel.load(state: ItemListState, replace: Boolean, loader: suspend () -> Any?) =
    with(this) { state.runWithCallback(replace, loader) }

/** Loads the store categories (STORECATEGORYLIST): the first page, or the next one when next is set. */
suspend fun QueueViewModel.refresh(next: Boolean): Any? = BookingLoader(this, next, null, 2).invoke()

/** The store categories under the screen title; a tap opens the category's points of sale, the end of the list loads the next page. */
@Composable
fun PdvCategoryContent(title: String?, viewModel: QueueViewModel) {
    val activity = LocalContext.current as PdvCategoryActivity
    val items by viewModel.queue.items.collectAsState()
    val hasMore by viewModel.queue.checked.collectAsState()
    val open = SelectorDispatchFunction(1, activity, PdvCategoryActivity::class.java, "openCategory", "openCategory(Ljava/lang/Object;)V", 0, 5)
    Column(Modifier.fillMaxSize()) {
        if (!title.isNullOrBlank()) Text(title, Modifier.padding(16.dp), fontWeight = FontWeight.Bold)
        LazyColumn(Modifier.fillMaxSize()) {
            items(items) { item ->
                val category = item as PdvItemData
                Column(Modifier.fillMaxWidth().clickable { open(category) }.padding(horizontal = 16.dp, vertical = 12.dp)) {
                    Text(category.title01, fontWeight = FontWeight.Bold)
                    if (category.title02.isNotBlank()) Text(category.title02)
                }
                HorizontalDivider()
            }
            if (hasMore) item {
                LaunchedEffect(items.size) { viewModel.load(viewModel.queue, false) { viewModel.refresh(true) } }
            }
        }
    }
}
