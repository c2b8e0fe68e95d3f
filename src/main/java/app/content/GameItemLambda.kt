/*
 * Wraps the game result's animated content in a three-argument function, rendering through the
 * Composer that arrives as the second argument.
 */
package app.content

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.invokeComposable
import app.forms.ColorPalette
import app.game.GameItem

/** Animated content of the game result screen; kind 8 shows the game's note in the palette's text colour. */
class GameItemLambda(private val game: GameItem, private val kind: Int, private val palette: ColorPalette) : (Any?, Any?, Any?) -> Any? {
    /**
     * The arguments arrive untyped, and composer must be a Compose Composer or the cast throws
     * ClassCastException.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invokeComposable({
            // The note is centred across the full width, with 16 dp of padding on every side.
            Text(game.note, Modifier.fillMaxWidth().padding(16.dp), color = palette.bodyText, textAlign = TextAlign.Center)
        }, composer as Composer)
        // The function type declares an Any? result, so Unit is returned explicitly.
        return Unit
    }
}
