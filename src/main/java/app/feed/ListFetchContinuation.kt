/*
 * Collects the repository's source through an H_2 built over a new empty list, the constant 6 and
 * the stored request.
 */
package app.feed

import D0.H_2
import J0.b0_2
import kotlinx.coroutines.CoroutineScope

class ListFetchContinuation(
    private val repository: FeedRepository,
    private val request: b0_2
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Create a list to collect results
        val collector = ArrayList<Any?>()
        val listRequest = H_2(collector, 6, request)
        repository.source.collect(listRequest)
    }
}
