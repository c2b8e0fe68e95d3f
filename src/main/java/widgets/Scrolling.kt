package widgets

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.composeValue

/** Vertical scrolling for compiled-style code. */
object Scrolling {
    /** rememberScrollState(). */
    fun rememberScroll(composer: Composer): ScrollState = composeValue({ rememberScrollState() }, composer)

    /** Modifier.verticalScroll; default bit 1 takes enabled = true. */
    fun verticalScroll(modifier: Modifier, state: ScrollState, enabled: Boolean, default: Int): Modifier =
        modifier.verticalScroll(state, if (default and 2 != 0) true else enabled)
}
