package base

import app.flow3.AmicoParams
import app.flow3.ComposableContent
import it.nbf.galvebex.view.AmicoActivity

/** A share button of the "invite a friend" form: asks to confirm sending by SMS (kind 0) or e-mail (kind 1). */
@Suppress("UNUSED_PARAMETER")
class ShareClick(options: AmicoParams, private val activity: AmicoActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.setDialogContent(ComposableContent(activity, if (kind == 0) 3 else 2))
    }
}
