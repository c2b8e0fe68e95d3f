package app.compose.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import it.nbf.galvebex.R

/** A confirmation dialog: OK closes it and runs action, Cancel runs onCancel, a tap outside onDismiss. */
@Composable
fun showAlertDialog(message: String, onDismiss: () -> Unit, onCancel: () -> Unit, action: () -> Any?) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton({ onDismiss(); action() }) { Text(stringResource(R.string.label_ok)) } },
        dismissButton = { TextButton(onCancel) { Text(stringResource(R.string.label_cancel)) } },
        text = { Text(message) },
    )
}
