/*
 * Resolves a string resource id to its text for callers holding a Composer.
 */
package resources

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.compose.composeValue

/** stringResource for compiled-style callers. */
object TextResources {
    /**
     * Same body as StringResources.string: stringResource(id) run through composeValue with the
     * given composer.
     */
    fun string(id: Int, composer: Composer): String = composeValue({ stringResource(id) }, composer)
}
