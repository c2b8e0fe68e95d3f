/*
 * A coroutine block that shows the SearchState's tooltip at default mutation priority;
 * SearchState.updateQuery launches it.
 */
package app.booking.flow

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class QueryStateSync(
    private val searchState: SearchState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        searchState.state.show(MutatePriority.Default)
    }
}
