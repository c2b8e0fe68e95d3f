package app.snackbar

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import app.compose.invokeComposable
import app.flow3.ThemedComposable

/** A screen's snackbar host: shows the state's snackbars in the app's style (kind 8). */
class SnackbarHostContent(private val kind: Int, private val state: SnackbarHostState) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invokeComposable({ SnackbarHost(state, snackbar = ThemedComposable) }, composer as Composer)
        return Unit
    }
}
