package K7

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.api.BaseEventViewModel
import app.booking.item.EventDetailData

/** The event detail screen's state: the event shown and the (label, click action) pairs of its action bar. */
class EventDetailViewModel : BaseEventViewModel() {
    val selectedEvent: MutableState<EventDetailData?> = mutableStateOf(null)
    val screenActions = ScreenActions()

    /** The action bar's entries as observable state; publish replaces them all. */
    class ScreenActions : MutableState<List<Pair<String, Any>>> by mutableStateOf(emptyList()) {
        fun publish(actions: List<Pair<String, Any>>) {
            value = actions
        }
    }
}
