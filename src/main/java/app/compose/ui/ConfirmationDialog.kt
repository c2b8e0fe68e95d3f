/*
 * Shows a material3 alert dialog whose OK and cancel labels come from string resources.
 */
package app.compose.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import it.nbf.galvebex.R

/** A confirm/cancel dialog showing [title] (when not blank) and [message]; outside taps and back call [onDismiss]. */
@Composable
fun ConfirmationDialog(
    message: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onCancel: () -> Unit,
    title: String = "",
) {
    // A blank title or a blank message passes null, so that slot is left out rather than shown
    // empty; OK runs only onConfirm and does not dismiss the dialog itself.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.str_ok)) } },
        dismissButton = { TextButton(onClick = onCancel) { Text(stringResource(R.string.str_cancella)) } },
        title = if (title.isBlank()) null else ({ Text(title) }),
        text = if (message.isBlank()) null else ({ Text(message) }),
    )
}
