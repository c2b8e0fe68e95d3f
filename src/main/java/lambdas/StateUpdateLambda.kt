package lambdas

import androidx.compose.runtime.MutableState

/** Writes the value it is called with into the state; kind is the group index it was built with. */
class StateUpdateLambda(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
