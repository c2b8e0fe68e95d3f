package app.premi

import android.view.View
import app.flow3.BaseActivity

/** The reward outcome screen's button ([kind] 0): the request for [param] is done, so the screen closes. */
class ClickHandler(val param: PremioParam, val kind: Int, val activity: BaseActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
