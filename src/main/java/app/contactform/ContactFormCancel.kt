package app.contactform

import app.api.ResultStepContinuation
import app.api.StepViewModel
import app.booking.item.FormElementData
import app.config.ParamFactory.param
import app.forms.FormListUtils
import app.net.ServiceRequest
import app.parsers.RequestResultMapper
import it.nbf.galvebex.view.contactform.ContactFormActivity

/**
 * The contact form's actions: [kind] 0 abandons the form and closes the screen; 1 sends the form (CONTACTFORM, its
 * keys as v01 and values as v02, named like the app's other form requests) once its fields pass the form checks.
 */
class ContactFormCancel(private val viewModel: StepViewModel, private val kind: Int, private val activity: ContactFormActivity) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.finish()
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val rows = viewModel.actions.items.value as List<FormElementData>
                val error = FormListUtils.buildErrorMessage(rows)
                if (error.isNotBlank()) return activity.showMessageDialog(error, null)
                val keys = FormListUtils.joinSelectedKeys(rows)
                val values = FormListUtils.joinSelectedValues(rows)
                viewModel.runAction({
                    ServiceRequest("CONTACTFORM", arrayOf(param("v01", keys), param("v02", values))).executeMapped(RequestResultMapper(25))
                }, true, ResultStepContinuation(viewModel, null) as suspend (Any?) -> Unit)
            }
        }
    }
}
