package app.handlers

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** Trailing search button of the search bar (kind 14): a click runs [onSearch] with [text]. */
class SearchIconContent(private val onSearch: (String) -> Unit, private val kind: Int, private val text: String) {
    @Composable
    operator fun invoke() {
        IconButton(onClick = { onSearch(text) }) {
            Icon(Icons.Default.Search, contentDescription = null)
        }
    }
}
