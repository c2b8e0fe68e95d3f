package app.compose.state

import androidx.compose.runtime.MutableState

/** Shows what [state] drives by setting it true (lambda-group [kind] 9: the booking result's confirm opens its sheet). */
class MutableStateAction(val state: MutableState<Boolean>, val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
