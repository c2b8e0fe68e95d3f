package app.compose.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import it.nbf.galvebex.R

/** A message dialog with a retry (confirm) and a close (dismiss) button; a tap outside runs onDismissRequest. */
@Composable
fun ActionText(text: String, onDismissRequest: () -> Unit, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        text = { Text(text) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.retry_coupon_text)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.chiudiSessione)) } },
    )
}
