/*
 * Passes a result and the request to the activity's result handler; both index branches make the
 * same call.
 */
package app.flow3

import app.forms.Result
import app.net.BaseRequest
import it.nbf.galvebex.view.MainActivity

class MainResultHandler(val activity: MainActivity, val state: BaseRequest, val index: Int) : Function1<Result, Unit> {
    override fun invoke(it: Result) {
        when (index) {
            0 -> { activity.handleResult(state, it) }
            else -> { activity.handleResult(state, it) }
        }
    }
}
