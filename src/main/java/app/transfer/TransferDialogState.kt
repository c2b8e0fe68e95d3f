package app.transfer

/** The transfer form's confirmation: whether sending asks first, and the dialog's message and button labels. */
class TransferDialogState(
    val requiresConfirmation: Boolean,
    val message: String,
    val confirmLabel: String,
    val cancelLabel: String,
)
