package app.booking.search

import androidx.compose.ui.text.input.TextFieldValue
import app.booking.flow.SearchState

/** Text-change listener: validates the edit with onValueChange and shows its message (blank hides it) in the search state's tooltip. */
class QueryUpdater(
    private val searchState: SearchState,
    private val kind: Int,
    private val onValueChange: (TextFieldValue) -> String
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) = searchState.updateQuery(onValueChange(value))
}
