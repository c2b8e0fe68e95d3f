/*
 * Runs the given login request through runAction and hands its outcome to the callback as a
 * Result.
 */
package app.api

import app.net.BaseRequest
import app.forms.Result

/**
 * Attempt login
 */
class LoginAction : BaseEventViewModel() {

    /** Attempt login */
    fun requestLogin(request: BaseRequest, callback: (Result) -> Unit) {
        runAction({ request.execute(ElementFactory.fromElementFunction) }, false) { callback(it as Result) }
    }

}
