package app.transfer

/** The transfer form's confirmation: whether sending asks first, and the dialog's message and button labels. */
open class TransferDialogState(
    val requiresConfirmation: Boolean,
    @JvmField val message: String,
    @JvmField val confirmLabel: String,
    @JvmField val cancelLabel: String,
)
