package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Runs composable content inside the given Composer, for compiled-style code that holds one. */
@Suppress("UNCHECKED_CAST")
fun invokeComposable(content: @Composable () -> Unit, composer: Composer) {
    (content as (Composer, Int) -> Unit)(composer, 1)
}

/** Like [invokeComposable], for composable content that returns a value (remembered state, resources). */
@Suppress("UNCHECKED_CAST")
fun <T> composeValue(content: @Composable () -> T, composer: Composer): T =
    (content as (Composer, Int) -> T)(composer, 1)
