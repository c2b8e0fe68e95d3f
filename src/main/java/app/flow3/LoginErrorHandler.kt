/*
 * Handles a login outcome on the main screen: either opens the login screen with the list, the
 * held description and the message, or logs and shows the message as an error.
 */
package app.flow3

import android.content.Intent
import android.os.Parcelable
import app.flow3.BaseActivity
import app.flow2.Logger
import app.flow2.simpleClassName
import it.nbf.galvebex.view.MainActivity
import it.nbf.galvebex.view.login.LoginActivity
import java.util.ArrayList

class LoginErrorHandler(val activity: MainActivity, val errorDescription: String) : Function2<String, List<Parcelable>?, Unit> {
    override fun invoke(errorMessage: String, list: List<Parcelable>?) {
        val errds = errorMessage.isBlank()
        // The login screen opens only for a blank message with a non-null list; a non-blank
        // message or a null list leads to the error branch.
        if (errds && list != null)
            activity.startActivity(
                Intent(activity, LoginActivity::class.java)
                    .putParcelableArrayListExtra("LOGIN_LIST", ArrayList(list))
                    .putExtra("ERRDESCR", errorDescription)
                    .putExtra("ERROR_MESSAGE", errorMessage)
            )
        else {
            Logger.logDebug(simpleClassName(activity), "413", null)
            activity.showError(errorMessage)
        }
    }
}
