package util

import androidx.compose.runtime.Composer

/** Small helpers for compiled-style screen code. */
@Suppress("UNUSED_PARAMETER")
object UiUtils {
    /** The composable [content], or null (the slot left empty) when [hidden]. */
    fun optionalContent(hidden: Boolean, content: Any, composer: Composer): Any? = if (hidden) null else content
}
