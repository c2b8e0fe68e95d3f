/*
 * Supplies the card screen's content as a plain (Composer, Int) function that inflates the card
 * layout through a view binding inside Compose.
 */
package app.callbacks

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.compose.invokeComposable
import app.pdv.compose.ScreenFunction
import app.ui.bindings.CardBinding
import it.nbf.galvebex.view.CardActivity

/** Card screen composable content; kind 10 shows the card layout (ScreenFunction kind 7) through its view binding. */
class CardLambdas(private val kind: Int, private val activity: CardActivity) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Any other kind throws IllegalArgumentException.
        require(kind == 10) { "CardLambdas kind $kind" }
        // When the lowest two changed bits equal 2 and the composer allows skipping, the previous
        // output is kept.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // An unchecked cast to the inflate signature that AndroidViewBinding expects.
            val factory = ScreenFunction(7, activity) as (android.view.LayoutInflater, android.view.ViewGroup, Boolean) -> CardBinding
            invokeComposable({ AndroidViewBinding(factory, Modifier.fillMaxSize()) }, composer)
        }
    }
}
