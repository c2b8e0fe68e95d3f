package app.flow3

import it.nbf.galvebex.view.ChangePasswordActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class LogoutFinisher(val activity: ChangePasswordActivity) : suspend (CoroutineScope) -> Unit {
    /** The form a coroutine builder is handed (a completion that is not used). */
    constructor(activity: ChangePasswordActivity, completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Saves the current login only after a password change; always finishes.
     */
    suspend fun run() {
        if (activity.passwordChanged.value) {
            activity.loginStore.value.saveCredentials(activity.sessionStore.getLoginCredentials())
        }
        activity.finish()
    }
}
