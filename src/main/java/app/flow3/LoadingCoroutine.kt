package app.flow3

import app.collectors.ActivityFlowCollector
import app.feed.FeedHolder
import it.nbf.galvebex.view.AmicoActivity
import kotlinx.coroutines.CoroutineScope

class LoadingCoroutine(
    private val holder: FeedHolder,
    private val activity: AmicoActivity,
) : suspend (CoroutineScope) -> Unit {
    // Collects the holder's flow for as long as the coroutine runs.
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is unused. The call returns only when the flow completes or the
        // coroutine is cancelled.
        holder.flow.collect(ActivityFlowCollector(3, activity))
    }
}
