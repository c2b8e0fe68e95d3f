package components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewmodel.compose.viewModel
import app.api.LoginViewModel
import app.scan.LoginFieldView
import it.nbf.galvebex.R

/**
 * Recover-password dialog: the settings' title, message and field label (the login screen's view model), one field
 * that edits the login identifier (typed by inputType) and a confirm; the password field is not shown, and [hint], the
 * login screen's password placeholder, gives way to the dialog's own label.
 */
@Composable
fun MessageDialog(
    identifier: MutableState<TextFieldValue>,
    password: MutableState<TextFieldValue>,
    inputType: String,
    hint: String,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit
) {
    val vm: LoginViewModel = viewModel()
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(vm.recoverPasswordDialogTitle) },
        text = {
            Column {
                Text(vm.recoverPasswordDialogMessage)
                LoginFieldView.drawLoginField(identifier.value, vm.recoverPasswordDialogLabel, inputType) { identifier.value = it }
            }
        },
        confirmButton = { TextButton({ onConfirm(identifier.value.text.trim()) }) { Text(stringResource(R.string.confirm)) } },
        dismissButton = { TextButton(onDismiss) { Text(stringResource(R.string.clear)) } }
    )
}
