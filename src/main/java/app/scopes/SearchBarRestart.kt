/*
 * Holds the arguments of one SearchBar call so the Compose runtime can run that same call again
 * when the bar has to recompose.
 */
package app.scopes

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.LayoutNodes
import app.ui2.SearchBar

/** Restart lambda of the compiled-style [SearchBar]. */
class SearchBarRestart(
    private val searchText: String,
    private val hint: String,
    private val onQueryChanged: (String) -> Unit,
    private val onSearch: (String) -> Unit,
    private val modifier: Modifier?,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The runtime's second argument is not read; the stored changed flags, with bit 0 set, go
     * through LayoutNodes.updateChangedFlags instead.
     */
    override fun invoke(composer: Composer, force: Int) =
        SearchBar(searchText, hint, onQueryChanged, onSearch, modifier, composer, LayoutNodes.updateChangedFlags(changed or 1))
}
