package app.state

import androidx.compose.runtime.MutableState

/** One-argument callbacks that write a Boolean state, picked by [kind]: 3 clears it (a drag starts), 5 stores the opposite of the shown value. */
class StateCallback(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        val flag = state as MutableState<Boolean>
        when (kind) {
            3 -> flag.value = false
            else -> flag.value = !(p1 as Boolean)
        }
    }
}
