package app.api

import androidx.compose.runtime.mutableStateOf
import app.flow2.SequenceCounter
import app.forms.ItemListState
import app.booking.item.EventData
import app.forms.Result
import app.remote.RemoteCallContinuation

class SearchViewModel : BaseEventViewModel() {

    val searchText = mutableStateOf("")
    val searchSignal = ItemListState()
    val sequenceCounter = SequenceCounter()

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

    /** The search field's new text. */
    fun updateSearchText(text: String) {
        searchText.value = text
    }

    /** Loads the next page of the current search. */
    fun requestMoreData() = search(refresh = true)

    /** Fetches the event (EVENTGET) and opens its detail. */
    fun openEventDetail(event: EventData) {
        runAction(RemoteCallContinuation(this, event, null, 6), true) { eventDetailOpener(this, it as Result) }
    }
}
