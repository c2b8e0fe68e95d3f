package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** [SearchBar] for source-style callers: the search text, its changes and the search action, with an optional hint. */
@Composable
fun SearchBar(query: String, onQueryChange: (String) -> Unit, onSearch: (String) -> Unit, hint: String = "") =
    SearchBar(query, hint, onQueryChange, onSearch, null, currentComposer, 0)
