package app.flow3

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import app.ui2.SnackbarMessage

/**
 * Shows every snackbar through SnackbarMessage, passing null as second argument.
 */
val ThemedComposable: @Composable (SnackbarData) -> Unit = { SnackbarMessage(it, null) }
