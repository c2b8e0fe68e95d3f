package app.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.compose.invokeComposable
import it.nbf.galvebex.R

/** The message dialog for compiled-style Kotlin code that calls it as `DialogsKt.MessageDialog` with a Composer. */
@Suppress("UNUSED_PARAMETER")
object DialogsKt {
    /**
     * An alert with [message] (and [title] when given); the confirm button ([confirmText], "OK" by default) runs
     * [onConfirm], a dismiss button ([dismissText]) shows only with [onDismiss]; outside taps and back run
     * [onDismissRequest]. Slots 2..6 are not used.
     */
    fun MessageDialog(
        message: String, title: String?, unused2: Int, unused3: Int, unused4: Any?, unused5: Any?, unused6: Any?,
        onDismissRequest: (() -> Unit)?, confirmText: String?, onConfirm: (() -> Unit)?, dismissText: String?,
        onDismiss: (() -> Unit)?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = invokeComposable({
        val dismiss = onDismissRequest ?: {}
        AlertDialog(
            onDismissRequest = dismiss,
            confirmButton = { TextButton(onConfirm ?: dismiss) { Text(confirmText ?: stringResource(R.string.str_ok)) } },
            dismissButton = onDismiss?.let { d -> { TextButton(d) { Text(dismissText ?: stringResource(R.string.str_cancella)) } } },
            title = title?.let { t -> { Text(t) } },
            text = { Text(message) },
        )
    }, composer)
}
