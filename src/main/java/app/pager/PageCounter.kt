package app.pager

import androidx.compose.runtime.MutableIntState

/** Current page number of a paged screen. */
class PageCounter(val page: MutableIntState)
