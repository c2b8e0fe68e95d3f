package app.operation

import android.view.View
import android.widget.TextView
import app.ui.bindings.ImageRootBinding
import it.nbf.galvebex.view.custom_operation.CustomOperationActivity

/** Clicks of the custom operation screen: [target] 0 is the scan area (empties the fields and scans a code), 1 the button (sends the typed remarks as the code). */
class OperationClickListener(
    private val activity: CustomOperationActivity,
    private val binding: ImageRootBinding,
    private val params: OperationParams,
    private val target: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (target) {
            0 -> CustomOperationActivity.clearFieldsAndLaunch(activity, binding, params)
            1 -> activity.submitCode(params, (binding.contentView as TextView).text.toString().trim())
        }
    }
}
