package app.modifiers

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

/** Screen modifiers for Kotlin code that calls them as `ModifiersKt.x`. */
object ModifiersKt {
    /** Keeps content clear of the navigation bar (the top bar above it already keeps clear of the status bar). */
    fun insetsPadding(modifier: Modifier): Modifier = modifier.navigationBarsPadding()
}
