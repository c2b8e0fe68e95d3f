/*
 * Starts a send request for a chosen Filter through runWithCallback and sendQueue, and resets the
 * queue when there is no filter. For key "02" a coroutine first asks for a location. When one
 * arrives, its parameters are committed to AppSettings before the request starts; when none
 * arrives, the queue is reset and a location_unavailable event is sent instead.
 */
package app.api

import it.nbf.galvebex.R
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.MutableState
import app.config2.AppSettings
import app.coroutine.DispatchingSuspendLambda
import app.forms.FilterState
import app.forms.ItemListState
import android.location.Location
import app.ui2.Filter
import app.flow2.SequenceCounter
import kotlinx.coroutines.launch

/**
 * ViewModel sending a request for the chosen channel; channel "02" first obtains a location
 * that is saved to the settings.
 */
class ContactViewModel : BaseEventViewModel() {

    val healthFlow = FilterState()

    var lastCode: String? = null

    /**
     * neverEqualPolicy makes every assignment notify readers, even when the same text is set
     * again.
     */
    val messages: MutableState<String> = mutableStateOf("", neverEqualPolicy())

    val sendQueue = ItemListState()

    /** The text typed in the list's search field. */
    val searchText: MutableState<String> get() = messages

    val sequenceCounter = SequenceCounter()

    var locationHelper = null as com.google.android.gms.internal.measurement.LocationHelper?
    companion object {
        // Kept in the companion, so one flag is shared by every instance; onSend clears it for key
        // "01".
        var isSending: Boolean = false
    }

    fun onSend(item: Filter?, showFeedback: Boolean) {
        if (item == null) {
            sendQueue.reset()
            return
        }

        if (item.key == "02") {
            viewModelScope.launch {
                val location = runAndEmit(DispatchingSuspendLambda(this@ContactViewModel, 9)) as Location?
                val loc = location
                if (loc != null) {
                    AppSettings.saveEntriesCommit(AppSettings.locationToParams(loc) as Map<String, String>)
                    runWithCallback(sendQueue, !showFeedback, FetchCoroutine(this@ContactViewModel, item, showFeedback, 3))
                } else {
                    sendQueue.reset()
                    events.send(TitledEvent(R.string.location_unavailable))
                }
            }
        } else {
            runWithCallback(sendQueue, !showFeedback, FetchCoroutine(this, item, showFeedback, 3))
            // The flag is cleared as soon as runWithCallback returns, on this path only; the "02"
            // path never touches it.
            if (item.key == "01") {
                isSending = false
            }
        }
    }
}
