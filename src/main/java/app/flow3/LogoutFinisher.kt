package app.flow3

import it.nbf.galvebex.view.ChangePasswordActivity

class LogoutFinisher(val activity: ChangePasswordActivity) {
    /**
     * Saves the current login only after a password change; always finishes.
     */
    suspend fun run() {
        if (activity.passwordChanged.value) {
            activity.loginStore.value.saveLogin(activity.sessionStore.currentLogin())
        }
        activity.finish()
    }
}
