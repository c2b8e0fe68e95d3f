/*
 * Hands out a remembered ScrollState to callers that pass a Composer explicitly.
 */
package visuals

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composer
import app.compose.composeValue

/** rememberScrollState for compiled-style callers. */
object Scrolling {
    /**
     * The state comes from rememberScrollState via composeValue and starts at scroll 0.
     */
    fun rememberState(composer: Composer): ScrollState = composeValue({ rememberScrollState() }, composer)
}
