/*
 * Shows the scanner's manual-entry dialog for callers that hold a Composer and pass explicit bit
 * masks. The default mask decides which optional arguments fall back to their defaults, and the
 * dialog is then composed into the caller's composer. The field is controlled: the typed text
 * lives with the caller, reaches it through onValueChange and comes back as value.
 */
package Y4

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.invokeComposable

/** The text-entry dialog of the scanner (manual code), for compiled-style callers. */
object F7_2 {
    /**
     * A dialog titled [title] with one field labelled [label]: [onConfirm] gets the typed [value], [onDismiss] closes.
     * Bits 2, 4 and 9 of [default] omit [modifier], [icon] and [keyboardActions].
     */
    fun a(
        value: String, isError: Boolean, modifier: Modifier?, title: String, icon: (@Composable () -> Unit)?, label: String,
        confirmText: String, dismissText: String, keyboardOptions: KeyboardOptions, keyboardActions: KeyboardActions?,
        onDismiss: () -> Unit, onValueChange: (String) -> Unit, onConfirm: (String) -> Unit,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        // With default = 20 (bits 4 and 16), modifier and icon are both dropped while
        // keyboardActions is kept. A null modifier or null actions also fall back to the defaults.
        val usedModifier = if (default and 4 != 0) Modifier else modifier ?: Modifier
        val usedIcon = if (default and 16 != 0) null else icon
        val usedActions = if (default and 512 != 0) KeyboardActions.Default else keyboardActions ?: KeyboardActions.Default
        // The dialog lambda runs against the passed composer, since this function is not itself
        // composable.
        invokeComposable({
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = { TextButton(onClick = { onConfirm(value) }) { Text(confirmText) } },
                modifier = usedModifier,
                dismissButton = { TextButton(onClick = onDismiss) { Text(dismissText) } },
                icon = usedIcon,
                title = { Text(title) },
                text = {
                    TextField(
                        value, onValueChange, label = { Text(label) }, isError = isError,
                        keyboardOptions = keyboardOptions, keyboardActions = usedActions, singleLine = true,
                    )
                },
            )
        }, composer)
    }
}
