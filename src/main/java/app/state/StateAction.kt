package app.state

import androidx.compose.runtime.MutableState

/** No-argument callbacks that write a Boolean state, picked by [kind]: 3 sets it (a drag has ended). */
class StateAction(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Boolean>).value = true
    }
}
