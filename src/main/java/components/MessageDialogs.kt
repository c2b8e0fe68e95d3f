package components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.compose.invokeComposable
import it.nbf.galvebex.R

/** A message dialog closed by OK, for compiled-style callers that hold a Composer. */
@Suppress("UNUSED_PARAMETER")
object MessageDialogs {
    /** Shows [message]; OK, a tap outside and back all run [onDismiss]. */
    fun messageDialog(message: String, onDismiss: Function0<*>, composer: Composer, changed: Int) =
        invokeComposable({
            AlertDialog(
                onDismissRequest = { onDismiss() },
                confirmButton = { TextButton({ onDismiss() }) { Text(stringResource(R.string.label_ok)) } },
                text = { Text(message) },
            )
        }, composer)
}
