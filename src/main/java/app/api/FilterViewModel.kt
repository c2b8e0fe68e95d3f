package app.api

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import app.forms.Showable

/** A list narrowed by two search texts: [results] holds the items whose title holds the first and whose subtitle holds the second. */
class FilterViewModel : BaseEventViewModel() {
    val items = mutableStateOf(emptyList<Showable>())
    val primaryQuery = mutableStateOf("")
    val secondaryQuery = mutableStateOf("")
    private val applied = mutableStateOf("" to "")
    val results = derivedStateOf {
        val (primary, secondary) = applied.value
        items.value.filter { it.title.orEmpty().contains(primary, true) && it.subtitle.orEmpty().contains(secondary, true) }
    }

    /** Applies the two texts (each defaults to its current query) to [results]. */
    fun search(primary: String = primaryQuery.value, secondary: String = secondaryQuery.value) {
        applied.value = primary to secondary
    }
}
