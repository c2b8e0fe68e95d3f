package app.handlers

import androidx.compose.runtime.MutableState

/** Confirm of the manual code dialog (kind 1): a blank code raises [showError]; otherwise the code goes to [onConfirm] and the dialog closes. */
class ConfirmHandler(
    private val onDismiss: () -> Unit,
    private val onConfirm: (String) -> Unit,
    private val showError: MutableState<Boolean>,
    private val text: MutableState<String>,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        val code = text.value.trim()
        if (code.isEmpty()) {
            showError.value = true
        } else {
            onConfirm(code)
            onDismiss()
        }
    }
}
