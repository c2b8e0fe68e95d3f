/*
 * Waits ms milliseconds, then sets visible to true; if the coroutine is cancelled during the
 * delay, visible is left unchanged.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun visibilityDelay(ms: Long, visible: MutableState<Boolean>) {
    delay(ms)
    visible.value = true
}
