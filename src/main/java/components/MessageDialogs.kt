package components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.compose.invokeComposable
import it.nbf.galvebex.R

/** Message dialogs for compiled-style code. */
object MessageDialogs {
    /** Shows [message] with an OK button; OK and a tap outside call [onDismiss]. */
    @Suppress("UNCHECKED_CAST")
    fun messageDialog(message: String, onDismiss: Function0<*>, composer: Composer, changed: Int) = invokeComposable({
        AlertDialog(
            onDismissRequest = { onDismiss() },
            confirmButton = { TextButton({ onDismiss() }) { Text(stringResource(R.string.label_ok)) } },
            text = { Text(message) },
        )
    }, composer)
}
