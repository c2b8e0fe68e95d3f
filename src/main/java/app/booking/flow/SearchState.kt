/*
 * Holds the coroutine scope, tooltip state and query text shared by the search fields; updateQuery
 * keeps the text and the tooltip visibility in step.
 */
package app.booking.flow

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class SearchState(
    val scope: CoroutineScope,
    val state: TooltipState,
    val text: MutableState<String>
) {
    /**
     * A null or blank query clears the text and dismisses the tooltip. Any other query sets the
     * text and launches QueryStateSync to show the tooltip, unless the tooltip is already visible
     * and idle at its target.
     */
    fun updateQuery(query: String?) {
        if (query != null && !query.isBlank()) {
            if (state.isVisible) {
                val transition = state.transition
                // Only the text changes while the tooltip is already fully shown
                if (transition.currentState == transition.targetState && transition.isIdle) {
                    text.value = query
                    return
                }
            }
            text.value = query
            scope.launch(block = QueryStateSync(this))
        } else {
            text.value = ""
            state.dismiss()
        }
    }
}
