package app.compose.ui

import androidx.compose.runtime.Composer
import components.MessageDialogs

/** Message dialogs for compiled-style Java callers holding a Composer. */
object MessageComponents {
    /** [text] with an OK button (MessageDialogs.messageDialog); OK, back and outside taps call [onDismiss]. */
    @JvmStatic
    fun Message(text: String?, onDismiss: () -> Unit, composer: Composer, changed: Int) =
        MessageDialogs.messageDialog(text ?: "", onDismiss, composer, changed)
}
