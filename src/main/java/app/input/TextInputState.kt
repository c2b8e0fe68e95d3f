package app.input

import androidx.compose.runtime.MutableState

/** A text field's state that callbacks can overwrite (e.g. clear it). */
class TextInputState(val text: MutableState<String>) {
    fun setText(value: String) {
        text.value = value
    }
}
