package app.api

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.forms.ItemListState
import app.ui2.Filter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Base view model providing a channel of events and a convenience helper to
 * run background actions while emitting loading flags to the channel.
 */
open class BaseEventViewModel : ViewModel() {
    /**
     * Channel() with no capacity is a rendezvous channel, so each send suspends until the UI
     * collector receives it.
     */
    val events = Channel<Event>()

    /**
     * The action and the callback both run on Dispatchers.IO, so the callback must not touch
     * main-thread-only state directly.
     */
    fun runAction(action: suspend () -> Any?, flag: Boolean, callback: suspend (Any?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // With the flag set, the action is wrapped in loading events
            val result = if (flag) runAndEmit(action) else action()
            // As GuardedAction: with the flag set, a failed answer shows its message, then the callback gets it.
            if (flag && result is app.forms.Result && !result.isSuccessful) events.send(MessageAction(result.message, null))
            callback(result)
        }
    }

    fun navigate(request: Event) {
        viewModelScope.launch {
            events.send(request)
        }
    }

    /**
     * A null result never calls the connector; it resets the list state instead, and no loading
     * flags are sent.
     */
    fun ItemListState.handleResult(
        result: Filter?,
        filter: Boolean,
        connector: suspend (Filter) -> Any?
    ) {
        if (result != null) {
            val result1: suspend () -> Any? = { connector(result) }

            runAction(result1, true, ReplaceCollector(this, filter, null) as RequestCallback)
        } else {
            reset()
        }
    }

    fun ItemListState.runWithCallback(any: Boolean, callback: suspend () -> Any?) {
        runAction(callback, true, SearchCollector(this, any, null) as RequestCallback)
    }

    /** The same, with the list state as the first argument (the form most Kotlin callers use). */
    @JvmName("runWithCallbackOn")
    fun runWithCallback(state: ItemListState, any: Boolean, onError: suspend () -> Any?) = state.runWithCallback(any, onError)

    suspend fun emitFlag(loadingState: Boolean) {
        events.send(FlagEvent(loadingState))
    }

    /**
     * The true and false flags surround the block, so the UI sees loading start before the block
     * runs and end after it returns.
     */
    suspend fun runAndEmit(block: suspend () -> Any?): Any? {
        emitFlag(true)
        val result = block()
        emitFlag(false)
        return result
    }
}
