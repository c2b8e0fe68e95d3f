package app.compose.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.compose.invokeComposable
import it.nbf.galvebex.R

/** Message dialogs for compiled-style Java callers holding a Composer. */
object MessageComponents {
    /** [text] with an OK button; OK, back and outside taps call [onDismiss]. */
    @JvmStatic
    fun Message(text: String?, onDismiss: () -> Unit, composer: Composer, changed: Int) = invokeComposable({
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.str_ok)) } },
            text = { Text(text ?: "") },
        )
    }, composer)
}
