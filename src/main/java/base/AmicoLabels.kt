/*
 * Holds label lambdas that capture nothing, each read from string resources when composed.
 */
package base

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import it.nbf.galvebex.R

/** The labels of the "invite a friend" form's fields. */
object AmicoLabels {
    @JvmField
    val NAME: @Composable () -> Unit = { Text(stringResource(R.string.label_name)) }

    @JvmField
    val EMAIL: @Composable () -> Unit = { Text(stringResource(R.string.label_email)) }

    @JvmField
    val PHONE: @Composable () -> Unit = { Text(stringResource(R.string.label_phone)) }
}
