package app.compose.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.window.DialogProperties
import app.compose.invokeComposable

/**
 * A dialog with [message] and the caller's two labelled buttons, for compiled-style Java callers holding a Composer.
 * Outside taps and back call [onDismiss]. A parameter whose bit is set in [defaults] (bit 1 = title ... bit 6 = shape)
 * is not given and takes AlertDialog's default.
 */
fun ConfirmDialog(
    message: String, title: String?, iconRes: Int, titleRes: Int, modifier: Modifier?, properties: DialogProperties?, shape: Shape?,
    onDismiss: () -> Unit, confirmLabel: String, onConfirm: () -> Unit, cancelLabel: String, onCancel: () -> Unit,
    composer: Composer, changed: Int, changed1: Int, defaults: Int,
) {
    fun given(bit: Int) = defaults and (1 shl bit) == 0
    invokeComposable({
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onConfirm) { Text(confirmLabel) } },
            modifier = if (given(4) && modifier != null) modifier else Modifier,
            dismissButton = { TextButton(onClick = onCancel) { Text(cancelLabel) } },
            title = if (given(1) && !title.isNullOrBlank()) ({ Text(title) }) else null,
            text = { Text(message) },
            shape = if (given(6) && shape != null) shape else androidx.compose.material3.AlertDialogDefaults.shape,
            properties = if (given(5) && properties != null) properties else DialogProperties(),
        )
    }, composer)
}
