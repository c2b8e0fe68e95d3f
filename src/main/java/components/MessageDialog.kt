package components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.scan.LoginFieldView
import it.nbf.galvebex.R

/** Recover-password dialog: edits the login identifier (typed by inputType) and confirms it; the password field is not shown. */
@Composable
fun MessageDialog(
    identifier: MutableState<TextFieldValue>,
    password: MutableState<TextFieldValue>,
    inputType: String,
    hint: String,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { LoginFieldView.drawLoginField(identifier.value, hint, inputType) { identifier.value = it } },
        confirmButton = { TextButton({ onConfirm(identifier.value.text.trim()) }) { Text(stringResource(R.string.confirm)) } },
        dismissButton = { TextButton(onDismiss) { Text(stringResource(R.string.clear)) } }
    )
}
