/*
 * Keeps a list of filters and the chosen one, and publishes each choice through a StateFlow while
 * also calling a callback. Construction and update both pick the first filter, or Filter.EMPTY
 * when the list is empty, and pass it through selectFilter. As a result, the callback runs at once
 * and collectors never see the initial null.
 */
package app.forms

import app.ui2.Filter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FilterState(filters: List<Filter> = emptyList(), var onFilterSelected: (Filter) -> Unit = {}) {
    var selectedFilter: Filter? = filters.firstOrNull()
        internal set

    private val filterStateFlow = MutableStateFlow(selectedFilter)
    val selectedFilterFlow = filterStateFlow.asStateFlow()

    var filters = filters

    val selectedFilterRes: Filter?
        get() = selectedFilterFlow.value

    /** For compiled-style Java callers: a bit set in [defaults] (1: filters, 2: onFilterSelected) takes that parameter's default. */
    constructor(filters: List<Filter>?, onFilterSelected: ((Filter) -> Unit)?, defaults: Int) : this(
        if (defaults and 1 != 0 || filters == null) emptyList() else filters,
        if (defaults and 2 != 0 || onFilterSelected == null) ({}) else onFilterSelected,
    )



    companion object {
        fun update(
            filterState: FilterState,
            filters: List<Filter>,
            onFilterSelected: (Filter) -> Unit,
        ) {

            val selectedFilter = filters.firstOrNull()
            filterState.filters = filters
            filterState.selectedFilter = selectedFilter
            filterState.onFilterSelected = onFilterSelected
            // The callback is replaced before this call, so the new callback receives the first
            // selection.
            filterState.selectFilter(selectedFilter ?: Filter.EMPTY)

        }

    }

    // Only the flow changes here. selectedFilter keeps its value from construction or update,
    // while selectedFilterRes reads the flow.
    fun selectFilter(filter: Filter) {
        filterStateFlow.value = filter // Flow'u güncelle
        onFilterSelected(filter)
    }

    // This block is declared last so that filterStateFlow is already initialised when selectFilter
    // writes to it.
    init {
        selectFilter(selectedFilter ?: Filter.EMPTY)
    }

}
