package core

import app.forms.FilterState
import app.ui2.Filter

/** Gives the selection state its options and the callback told of each selected one; the first option is selected now. */
fun observeSelection(state: FilterState, options: List<Filter>, onSelected: (Filter) -> Unit) =
    FilterState.update(state, options, onSelected)
