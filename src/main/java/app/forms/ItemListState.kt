package app.forms

import kotlinx.coroutines.flow.MutableStateFlow

class ItemListState(items: List<Showable> = emptyList()) {

    @JvmField val items: MutableStateFlow<List<Showable>> = MutableStateFlow(items)
    val checked: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val layoutMode: MutableStateFlow<CardSettings> = MutableStateFlow(CardSettings.LIST_LARGE)

    /**
     * Clears the loaded items and the more-pages flag; layoutMode keeps its current value.
     */
    fun reset() {
        items.value = emptyList()
        checked.value = false
    }

    // Appends the page to the loaded items, unless replace is set or nothing is loaded yet
    fun applyResponse(response: Result, replace: Boolean) {
        @Suppress("UNCHECKED_CAST") val page = (response.value as List<Showable>?).orEmpty()
        items.value = if (!replace && items.value.isNotEmpty()) items.value + page else page
        // checked mirrors hasMore, so it stays true while further pages remain.
        checked.value = response.hasMore()
    }
}
