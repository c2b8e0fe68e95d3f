package composables

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import app.ui2.SnackbarMessage

/** The app's snackbar (SnackbarMessage) for a SnackbarHost. */
object SnackbarParts {
    val content: @Composable (SnackbarData) -> Unit = { SnackbarMessage(it, null) }
}
