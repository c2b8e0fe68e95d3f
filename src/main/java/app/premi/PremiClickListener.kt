package app.premi

import android.app.Activity
import android.app.Dialog
import android.view.View

/** Dialog button listener of the reward and card screens; kind 2 (cancel) closes the dialog. */
class PremiClickListener(val activity: Activity, val kind: Int, val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 2) dialog.dismiss()
    }
}
