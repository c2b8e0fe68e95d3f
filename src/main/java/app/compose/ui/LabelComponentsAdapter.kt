package app.compose.ui

import androidx.compose.runtime.Composer
import app.compose.invokeComposable

/** The section label for compiled-style Java callers that hold a Composer (SwitchedContent). */
object LabelComponents {
    /** Draws [SectionLabel] with [text]. */
    @JvmStatic
    fun SectionLabel(text: String, composer: Composer, changed: Int) =
        invokeComposable({ app.compose.ui.SectionLabel(text) }, composer)
}
