package lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import app.compose.composeValue

/** rememberComposableLambda for compiled-style code: a tracked composable lambda remembered under [key]. */
object ComposableLambdas {
    fun rememberLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        composeValue({ rememberComposableLambda(key, true, block) }, composer)
}
