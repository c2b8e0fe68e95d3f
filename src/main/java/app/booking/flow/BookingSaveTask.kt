/*
 * Runs BookingDateLoader with branch 0 under ScreenContent.runWithLoading, then hands the Result
 * to the list state and stores its message in loadingState.
 */
package app.booking.flow

import androidx.compose.runtime.MutableState
import app.flow2.SequenceCounter
import app.forms.ItemListState
import app.forms.Result
import app.premi.ScreenContent
import app.ui2.Filter

class BookingSaveTask(
    private val session: Filter,
    private val policy: SequenceCounter,
    private val forceRefresh: Boolean,
    private val statusHolder: MutableState<Any?>,
    private val loadingFlag: MutableState<Any?>,
    private val callback: ItemListState,
    private val loadingState: MutableState<Any?>
) {

    suspend fun save() {
        val loader = BookingDateLoader(
            target = session,
            service = policy,
            forceRefresh = forceRefresh,
            attendantState = statusHolder,
            branch = 0
        )
        // Branches 0 and 1 of BookingDateLoader run the same request, so this differs from
        // BookingRefreshTask only in the order of the last two updates.
        val result = ScreenContent.runWithLoading(loadingFlag as MutableState<Boolean>, loader::invoke) as Result
        // applyResponse gets the inverse of forceRefresh, for example false on a forced reload.
        val isScrollOrPage = !forceRefresh
        callback.applyResponse(result, isScrollOrPage)
        loadingState.value = result.message
    }
}
