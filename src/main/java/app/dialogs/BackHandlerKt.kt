package app.dialogs

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composer
import app.compose.invokeComposable

/** The back handler for compiled-style Kotlin code that calls it as `BackHandlerKt.AppBackHandler` with a Composer. */
@Suppress("UNUSED_PARAMETER")
object BackHandlerKt {
    /** While [enabled], a back press runs [onBack] instead of leaving the screen (activity-compose BackHandler). */
    fun AppBackHandler(enabled: Boolean, onBack: () -> Unit, composer: Composer, changed: Int, default: Int) =
        invokeComposable({ BackHandler(enabled, onBack) }, composer)
}
