package app.flow3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import it.nbf.galvebex.R

/** The labels of the change-password fields, as composable slots. */
object ChangePasswordLabels {
    /** "New password". */
    val newPasswordLabel: @Composable () -> Unit = { Text(stringResource(R.string.new_password)) }

    /** "Confirm new password". */
    val confirmPasswordLabel: @Composable () -> Unit = { Text(stringResource(R.string.confirm_new_password)) }
}
