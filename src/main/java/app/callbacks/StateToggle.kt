package app.callbacks

import androidx.compose.runtime.MutableState

/** Click action that flips a Boolean [state] (kind 4: the expand toggle of the camera controls). */
class StateToggle(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
