package common

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.invokeComposable
import app.ui2.SearchBar

/** Form controls for compiled-style code. */
object FormControls {
    /** The search field: [text] with [hint]; typing calls [onQueryChange], the keyboard's search calls [onSearch]. */
    @Suppress("UNCHECKED_CAST")
    fun searchBar(text: String, hint: String, onQueryChange: Function1<*, *>, onSearch: Function1<*, *>, modifier: Modifier?, composer: Composer, changed: Int) =
        invokeComposable({
            SearchBar(text, { q: String -> (onQueryChange as (String) -> Any?)(q) }, { q: String -> (onSearch as (String) -> Any?)(q) }, hint)
        }, composer)
}
