package app.flow3

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import app.ui2.SnackbarMessage as card_SnackbarMessage

/**
 * Shows every snackbar through card_SnackbarMessage, passing null as second argument.
 */
val ThemedComposable: @Composable (SnackbarData) -> Unit = { card_SnackbarMessage(it, null) }
