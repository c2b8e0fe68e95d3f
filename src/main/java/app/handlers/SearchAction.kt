package app.handlers

import androidx.compose.foundation.text.KeyboardActionScope

/** The keyboard's Search action (kind 6): runs [onSearch] with the current [text]. */
class SearchAction(private val onSearch: (String) -> Unit, private val kind: Int, private val text: String) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) = onSearch(text)
}
