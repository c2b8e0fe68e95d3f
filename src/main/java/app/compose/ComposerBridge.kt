@file:JvmName("ComposerBridge")
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Runs composable content with an explicit Composer (for compiled-style callers). */
@Suppress("UNCHECKED_CAST")
fun invokeComposable(content: @Composable () -> Unit, composer: Composer) {
    (content as (Composer, Int) -> Unit)(composer, 1)
}
