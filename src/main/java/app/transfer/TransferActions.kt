/*
 * Supplies the transfer result's action area as a composable function object: one full-width
 * confirm button with a check icon. Tapping it finishes the TransferFormActivity it was built
 * with.
 */
package app.transfer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.invokeComposable
import app.ui2.IconTextButton
import I7.TransferFormLabels
import it.nbf.galvebex.R
import it.nbf.galvebex.view.transfer.TransferFormActivity

/** The transfer result's action: confirming closes the transfer screen. */
class TransferActions(private val labels: TransferFormLabels, private val activity: TransferFormActivity) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = invokeComposable({
        // The label comes from the label_confirm string resource, and the null argument is passed
        // to IconTextButton as is.
        IconTextButton(stringResource(R.string.label_confirm), R.drawable.ic_check, Modifier.fillMaxWidth(), null) { activity.finish() }
    }, composer)
}
