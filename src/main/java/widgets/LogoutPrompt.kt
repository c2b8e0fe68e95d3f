/*
 * Draws an exit-icon button that runs onLogout when tapped, for callers that hold a Composer.
 */
package widgets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import app.compose.invokeComposable

/** The log-out button of a screen's top bar, for compiled-style callers. */
object LogoutPrompt {
    fun content(enabled: Boolean, onLogout: Function0<*>, composer: Composer, changed: Int, default: Int) =
        invokeComposable({
            // If bit 1 of default is set, enabled is forced to true, so default 1 ignores a passed
            // false. changed is never read.
            IconButton({ onLogout() }, enabled = if (default and 1 != 0) true else enabled) {
                // The icon has no content description and mirrors in right-to-left layouts.
                Icon(Icons.AutoMirrored.Filled.ExitToApp, null)
            }
        }, composer)
}
