package app.pdv.compose

import app.api.ContactViewModel
import app.api.DeckTitleViewModel
import app.api.premiumList

/** Loads the next page of points of sale for the selected category (none while no category is selected). */
fun ContactViewModel.requestMoreData() {
    healthFlow.selectedFilter?.let { onSend(it, true) }
}

/** Loads the next page of prizes for the selected filter, appended to the list. */
fun DeckTitleViewModel.requestMoreData() {
    queue.run { handleResult(pool.selectedFilter, false) { premiumList(it, this@requestMoreData, true) } }
}
