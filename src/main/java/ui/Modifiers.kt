package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

/** Modifier materialization for compiled-style node code. */
object Modifiers {
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
