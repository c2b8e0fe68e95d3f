package app.ui2

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

// Moves the pager one page forward after every delay, wrapping to the first page.
class PagerNextCoroutine(
    private val delay: Long,
    private val pagerState: PagerState,
    private val pages: Collection<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        var nextPage: Int?
        kotlinx.coroutines.delay(delay)
        while (true) {
            nextPage = pagerState.currentPage + 1
            // Moving past the last page wraps to 0, so with 3 pages, page 2 goes to 0. With no
            // pages it keeps scrolling to 0. The loop runs until cancelled.
            if (nextPage >= pages.size) nextPage = null
            pagerState.animateScrollToPage(nextPage ?: 0)
            kotlinx.coroutines.delay(delay)
        }
    }
}
