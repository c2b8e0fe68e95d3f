package input

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation

/** Pointer input that reports false to update while a finger is down and true once it lifts (locks the outer scroll during a touch). */
class GestureHandler(private val update: Function1<*, *>, completion: Continuation<*>?) : suspend (PointerInputScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: PointerInputScope) {
        val report = update as (Any?) -> Any?
        scope.awaitEachGesture {
            awaitFirstDown(requireUnconsumed = false)
            report(false)
            waitForUpOrCancellation()
            report(true)
        }
    }
}
