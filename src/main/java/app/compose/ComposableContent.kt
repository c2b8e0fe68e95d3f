package app.compose

import androidx.compose.runtime.Composable
import app.forms.CardSettings
import app.forms.Showable

/** Draws one item of a paged list: the item, its position and the list's layout. */
interface ComposableContent {
    @Composable
    operator fun invoke(item: Showable, index: Int, settings: CardSettings)
}
