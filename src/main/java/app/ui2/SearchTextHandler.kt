/*
 * Writes incoming search text into itemsState and resets a second state. Case 0 stores whether the
 * text is non-blank, and any other case stores an empty string.
 */
package app.ui2

import androidx.compose.runtime.MutableState

class SearchTextHandler(
    @JvmField val itemsState: MutableState<Any?>,
    @JvmField val stickyHeaders: MutableState<Any?>,
    @JvmField val initialCapacity: Int,
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        val text = o as String
        when (initialCapacity) {
            0 -> {
                itemsState.value = text
                // Example: "  " gives false.
                val notBlank: Boolean = !text.isBlank()
                stickyHeaders.value = notBlank
                return Unit
            }

            else -> {
                itemsState.value = text
                stickyHeaders.value = ""
                return Unit
            }
        }
    }
}
