package app.wrappers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.invokeComposable
import app.ui.theme.FormApp2Theme

/** Composable lambda (Composer, changed) of kind 9: shows [content], itself such a lambda, inside the app theme. */
class ThemedContent(kind: Int, private val content: (Composer, Int) -> Unit) : (Composer, Int) -> Unit {
    init { require(kind == 9) { "ThemedContent kind $kind" } }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) =
        invokeComposable({ FormApp2Theme(content as @Composable () -> Unit) }, composer)
}
