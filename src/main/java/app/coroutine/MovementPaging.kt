package app.coroutine

import app.api.CardDeckViewModel
import app.api.MovListCoroutine

/** Loads the next page of card movements (MOVLIST) for the selected filter, appended to the list. */
fun CardDeckViewModel.requestMoreData() {
    queue.run { handleResult(pool.selectedFilter, false) { MovListCoroutine(this@requestMoreData, true)(it) } }
}
