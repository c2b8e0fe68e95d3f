/*
 * Saves the session's login credentials only when the launch intent's flag is true, which defaults
 * to false, then opens the menu item at index.
 */
package app.flow3

import it.nbf.galvebex.view.MainActivity

class LoginSaveCheck(val activity: MainActivity, val index: Int) {
    suspend fun run() {
        if (activity.intent.getBooleanExtra("LoginSaveIntentKey", false))
            activity.loginStore.value.saveCredentials(activity.sessionStore.getLoginCredentials())
        activity.openMenuItemAt(index)
    }
}
