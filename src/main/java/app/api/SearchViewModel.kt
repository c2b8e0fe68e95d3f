package app.api

import androidx.compose.runtime.mutableStateOf
import app.flow2.SequenceCounter
import app.forms.ItemListState

class SearchViewModel : BaseEventViewModel() {

    val searchText = mutableStateOf("")
    val searchSignal = ItemListState()
    val eventChannel = SequenceCounter()

    /**
     * A first search starts at construction, using the empty initial text.
     */
    init {
        search()
    }

    fun search(searchText: String = this.searchText.value, refresh: Boolean = false) {
        // A refresh passes false to runWithCallback; a normal search passes true.
        runWithCallback(searchSignal, !refresh) {
            with(FetchCoroutine) { fetchEvents(refresh, searchText) }
        }
    }
}
