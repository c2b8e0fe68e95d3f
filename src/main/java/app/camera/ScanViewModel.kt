package app.camera

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel

/** Scanner screen state: turns a typed code into the values a scan reports. */
class ScanViewModel : ViewModel() {
    /** The typed text, trimmed, as a one-value list; an empty list when it is blank. */
    fun process(value: TextFieldValue): List<String> =
        value.text.trim().let { if (it.isEmpty()) emptyList() else listOf(it) }
}
