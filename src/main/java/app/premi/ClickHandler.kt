package app.premi

import android.app.Activity
import android.view.View

/**
 * Click listener of the result/recap screens' buttons; [code] 0 (reward result), 1 (sign-up result back),
 * 4 (card-add result OK) and 5 (card-add recap back) close the screen.
 */
class ClickHandler(private val activity: Activity, private val code: Int) : View.OnClickListener {
    /** The reward result's form: the shown reward, the code and the screen. */
    constructor(premio: Any?, code: Int, activity: Activity) : this(activity, code)

    override fun onClick(view: View?) {
        when (code) {
            0, 1, 4, 5 -> activity.finish()
        }
    }
}
