package base

import app.flow3.AmicoParams
import app.compose.ui.showAlertDialog
import app.flow3.AmicoActionRunner
import it.nbf.galvebex.R
import it.nbf.galvebex.view.AmicoActivity

/** A share button of the "invite a friend" form: asks to confirm sending by SMS (kind 0) or e-mail (kind 1). */
@Suppress("UNUSED_PARAMETER")
class ShareClick(options: AmicoParams, private val activity: AmicoActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // ComposableContent 3 / 2 draw this dialog, but a class of a composable function type can't be invoked as
        // one at run time: the same dialog, confirmed by the same runner (5 SMS, 4 e-mail).
        val message = activity.getString(R.string.simple_title)
        val send = AmicoActionRunner(activity, if (kind == 0) 5 else 4)
        activity.setDialogContent { showAlertDialog(message, activity::dismissDialog, activity::dismissDialog, send) }
    }
}
