package components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.compose.invokeComposable
import it.nbf.galvebex.R

/** A titled dialog with a cancel and a confirm action, for compiled-style callers that hold a Composer. */
@Suppress("UNUSED_PARAMETER")
object ActionDialogs {
    /** [onDismiss] runs on a tap outside or back, [onCancel] on Cancel and [onConfirm] on OK. */
    fun actionDialog(title: String, onDismiss: Function0<*>, onCancel: Function0<*>, onConfirm: Function0<*>, composer: Composer, changed: Int) =
        invokeComposable({
            AlertDialog(
                onDismissRequest = { onDismiss() },
                confirmButton = { TextButton({ onConfirm() }) { Text(stringResource(R.string.label_ok)) } },
                dismissButton = { TextButton({ onCancel() }) { Text(stringResource(R.string.label_cancel)) } },
                title = { Text(title) },
            )
        }, composer)
}
