package app.api

import app.net.BaseRequest

/**
 * Attempt login
 */
class LoginAction : BaseEventViewModel() {

    /** Attempt login */
    fun requestLogin(request: BaseRequest, callback: RequestCallback) {
        // Running the request and reporting its outcome are left to runAction, which reports to
        // callback.
        runAction({ request.sendRequest() }, false, callback)
    }

}
