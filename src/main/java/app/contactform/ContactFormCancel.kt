package app.contactform

import app.api.StepViewModel
import it.nbf.galvebex.view.contactform.ContactFormActivity

/** The contact form's cancel actions; [kind] 0 abandons the form and closes the screen. */
class ContactFormCancel(private val viewModel: StepViewModel, private val kind: Int, private val activity: ContactFormActivity) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.finish()
        }
    }
}
