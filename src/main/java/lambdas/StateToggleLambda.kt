package lambdas

import androidx.compose.runtime.MutableState

/** Flips the Boolean state (a menu's or dialog's visibility); kind is the group index it was built with. */
class StateToggleLambda(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Boolean>).value = !state.value
    }
}
