/*
 * Adapts compiled-style calls to material3 PullToRefreshBox; only refreshing, onRefresh, modifier,
 * state and content are forwarded, the other slots and default bits being ignored.
 */
package components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.compose.invokeComposable

/** Pull-to-refresh containers for compiled-style code. */
object RefreshContainers {
    /** material3 PullToRefreshBox with [state] (a PullToRefreshState): [content] (a compiled composable lambda) under the refresh indicator. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    fun refreshContainer(
        state: Any, onRefresh: Function0<*>, modifier: Modifier?, p3: Any?, refreshing: Boolean, p5: Float, p6: Int,
        p7: Float, p8: Long, p9: Any?, content: Function2<*, *, *>, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = invokeComposable({
        // The cast throws for anything but a PullToRefreshState; content runs under the current
        // composer with changed 0, giving it no hint to skip.
        PullToRefreshBox(refreshing, { onRefresh() }, modifier ?: Modifier, state as PullToRefreshState) {
            (content as (Composer, Int) -> Any?)(currentComposer, 0)
        }
    }, composer)
}
