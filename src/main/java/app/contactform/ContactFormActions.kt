/*
 * The sent contact form's action area as a function of a Composer, so compiled-style callers can
 * invoke it directly.
 */
package app.contactform

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.invokeComposable
import app.ui2.IconTextButton
import it.nbf.galvebex.R
import it.nbf.galvebex.view.contactform.ContactFormActivity
import v7.ContactFormParams

/** The sent contact form's action: confirming closes the contact form screen. */
class ContactFormActions(private val params: ContactFormParams, private val activity: ContactFormActivity) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = invokeComposable({
        // Tapping the full-width confirm button finishes ContactFormActivity, taking it off the
        // back stack.
        IconTextButton(stringResource(R.string.label_confirm), R.drawable.ic_check, Modifier.fillMaxWidth(), null) { activity.finish() }
    }, composer)
}
