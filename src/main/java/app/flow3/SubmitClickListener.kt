/*
 * Handles clicks on the preferences form. The two constructors take the same parameters in swapped
 * order and choose the mode. Both modes call requestPermission with SessionEndpoint.PREFERENCES
 * and an ActivityActionHandler of kind 13 bound to the form. They differ in the enabled flag they
 * set and in whether the inputs are checked first.
 */
package app.flow3

import android.view.View
import app.coroutine.ActivityActionHandler
import app.net.SessionEndpoint
import app.ui.bindings.LinearLayoutBinding
import it.nbf.galvebex.R
import it.nbf.galvebex.view.PreferenceActivity

class SubmitClickListener private constructor(
    private val mode: Int,
    private val form: LinearLayoutBinding,
    private val activity: PreferenceActivity,
) : View.OnClickListener {
    // mode=1: submits only when both input fields are filled in
    constructor(form: LinearLayoutBinding, activity: PreferenceActivity) : this(1, form, activity)

    // mode=0: submits without checking the input fields
    constructor(activity: PreferenceActivity, form: LinearLayoutBinding) : this(0, form, activity)

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.enabled = true
                activity.requestPermission(
                    SessionEndpoint.PREFERENCES,
                    ActivityActionHandler(activity, 13, form)::invoke,
                )
            }
            else -> {
                // An input counts as empty only when its text is exactly "", so whitespace such as
                // " " passes.
                val hasName = form.inputTwo.text.toString() != "" &&
                    form.inputThree.text.toString() != ""
                if (hasName) {
                    activity.enabled = false
                    activity.requestPermission(
                        SessionEndpoint.PREFERENCES,
                        ActivityActionHandler(activity, 13, form)::invoke,
                    )
                } else {
                    // When either input is empty, an error is shown and no request is made.
                    activity.showError(activity.getString(R.string.message_error_required))
                }
            }
        }
    }
}
