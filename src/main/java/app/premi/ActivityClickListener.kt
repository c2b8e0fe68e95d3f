package app.premi

import android.view.View
import app.flow3.BaseActivity

/** A reward screen's back button ([kind] 0): goes back as the system back does. */
class ActivityClickListener(val activity: BaseActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
