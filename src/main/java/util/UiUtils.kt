package util

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.flow2.applyZIndexModifier

/** Small helpers for compiled-style screen code. */
@Suppress("UNUSED_PARAMETER")
object UiUtils {
    /** The composable [content], or null (the slot left empty) when [hidden]. */
    fun optionalContent(hidden: Boolean, content: Any, composer: Composer): Any? = if (hidden) null else content

    /** The screen body under its top bar: drawn below the bar (z-index -1), as the list screens do. */
    fun screenPadding(modifier: Modifier): Modifier = modifier.applyZIndexModifier()
}
