package util

import androidx.compose.ui.Modifier
import app.flow2.applyZIndexModifier

/** Modifiers shared by the screens' compiled-style content. */
object UiUtils {
    /** The screen body under its top bar: drawn below the bar (z-index -1), as the list screens do. */
    fun screenPadding(modifier: Modifier): Modifier = modifier.applyZIndexModifier()
}
