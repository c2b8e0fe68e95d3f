/*
 * Size request that returns the size it was built with, ignoring the continuation.
 */
package app.size

import container.FetchImageContinuation

data class FixedSizeFetcher(val size: Size2) : NavigationRequest {
    override fun fetch(continuation: FetchImageContinuation): Any {
        return this.size
    }
}
