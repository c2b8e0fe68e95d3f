/*
 * Lets callers holding only a Composer emit a Spacer, run through invokeComposable with that
 * composer.
 */
package layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.invokeComposable

/** foundation Spacer for compiled-style callers. */
object Spacers {
    fun spacer(composer: Composer, modifier: Modifier) = invokeComposable({ Spacer(modifier) }, composer)
}
