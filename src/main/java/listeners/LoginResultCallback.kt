package listeners

import android.app.Activity
import android.content.Intent
import app.api.LoginNavigation
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import it.nbf.galvebex.view.MainActivity
import it.nbf.galvebex.view.login.LoginActivity

/**
 * Facebook login result of [activity] (kind 5: FacebookLoginActivity): a token logs in again through MainActivity
 * as login type "02" (the login screen's Facebook section); a cancel or an error goes back to LoginActivity.
 */
class LoginResultCallback(private val kind: Int, private val activity: Activity) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        val intent = Intent(activity, MainActivity::class.java)
        LoginNavigation(0, "02", result.accessToken.token).invoke(intent)
        activity.startActivity(intent)
        activity.finish()
    }

    override fun onCancel() = back("")

    override fun onError(error: FacebookException) = back(error.message ?: "")

    private fun back(message: String) {
        activity.startActivity(Intent(activity, LoginActivity::class.java).putExtra("ERRDESCR", message))
        activity.finish()
    }
}
