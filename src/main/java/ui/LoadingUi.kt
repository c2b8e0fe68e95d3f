package ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.compose.invokeComposable

/** Compiled-style entry (explicit Composer) of the loading dialog. */
object LoadingUi {
    /** While [isLoading], a dialog with a spinner (in [color] when given) over the screen; [dismissible] lets back close it. */
    @Suppress("UNUSED_PARAMETER")
    fun LoadingDialog(
        isLoading: Boolean,
        modifier: Modifier?,
        dismissible: Boolean,
        onDismiss: (() -> Unit)?,
        color: Long,
        trackColor: Long,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        invokeComposable({
            if (isLoading) {
                Dialog(onDismissRequest = { onDismiss?.invoke() }, properties = DialogProperties(dismissOnBackPress = dismissible, dismissOnClickOutside = false)) {
                    Box(modifier ?: Modifier) {
                        if (color != 0L) CircularProgressIndicator(color = Color(color.toULong())) else CircularProgressIndicator()
                    }
                }
            }
        }, composer)
    }
}
