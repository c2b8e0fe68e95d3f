package app.compose.ui

import androidx.compose.runtime.Composer
import app.dialogs.DialogsKt

/**
 * The two-button message dialog for compiled-style Java callers holding a Composer: the same slots as
 * [DialogsKt.MessageDialog], which draws it.
 */
fun ConfirmDialog(
    message: String, title: String?, iconRes: Int, titleRes: Int, p4: Any?, p5: Any?, p6: Any?,
    onDismiss: () -> Unit, confirmLabel: String, onConfirm: () -> Unit, cancelLabel: String, onCancel: () -> Unit,
    composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = DialogsKt.MessageDialog(message, title, iconRes, titleRes, p4, p5, p6, onDismiss, confirmLabel, onConfirm, cancelLabel, onCancel,
    composer, changed, changed1, defaults)
