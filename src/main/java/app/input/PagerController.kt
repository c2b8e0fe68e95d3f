package app.input

import androidx.compose.runtime.MutableIntState

/** Holds a pager's current page index, stepped by the back/next callbacks. */
class PagerController(val pageHolder: MutableIntState)
