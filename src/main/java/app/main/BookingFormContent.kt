package app.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.invokeComposable
import app.ui.backToMenuActivity
import app.ui2.IconTextButton
import it.nbf.galvebex.R
import it.nbf.galvebex.view.booking.BookingFormActivity

/** Composable parts of the booking form screen; [kind] 1 is the request result's action, back to the menu. */
class BookingFormContent(private val activity: BookingFormActivity, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            1 -> invokeComposable({
                IconTextButton(stringResource(R.string.label_confirm), R.drawable.ic_check, Modifier.fillMaxWidth(), null) { activity.backToMenuActivity() }
            }, composer)
        }
    }
}
