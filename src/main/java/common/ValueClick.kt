package common

/** A click that hands [value] to [callback]; kind 0 is the only kind. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class ValueClick(kind: Int, private val value: Any?, private val callback: Function1<*, *>) : () -> Unit {
    override fun invoke() {
        (callback as (Any?) -> Any?)(value)
    }
}
