/*
 * Creates a remembered, tracked composable lambda for callers that hand in the Composer
 * themselves.
 */
package composition

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import app.compose.composeValue

/** rememberComposableLambda (tracked) for compiled-style callers. */
object ComposableContents {
    /**
     * The key is the lambda's composition key and block its body, evaluated through composeValue
     * with the given composer.
     */
    fun remember(key: Int, block: Any, composer: Composer): ComposableLambda =
        composeValue({ rememberComposableLambda(key, true, block) }, composer)
}
