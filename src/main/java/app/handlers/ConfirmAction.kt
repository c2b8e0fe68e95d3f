package app.handlers

import app.operation.OperationParams
import it.nbf.galvebex.view.custom_operation.CustomOperationActivity

/** The confirm button of a custom operation's alert (kind 13): closes the alert and sends the code. */
class ConfirmAction(
    private val activity: CustomOperationActivity, private val params: OperationParams, private val code: String, private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        activity.setDialogContent(null)
        activity.submitCode(params, code)
    }
}
