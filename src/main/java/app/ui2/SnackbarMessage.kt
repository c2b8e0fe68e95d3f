package app.ui2

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A snackbar in the app palette's button and body colours. */
@Composable
fun card_SnackbarMessage(data: SnackbarData, modifier: Modifier?) {
    val colors = localColors.current
    Snackbar(data, modifier ?: Modifier, containerColor = colors.primary, contentColor = colors.bodyBg)
}
