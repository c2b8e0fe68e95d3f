package app.screens

import androidx.compose.runtime.MutableState

/** Closes a message dialog by clearing its message (kinds 11 and 12: confirm and dismiss). */
class MessageAction(private val message: MutableState<String>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        message.value = ""
    }
}
