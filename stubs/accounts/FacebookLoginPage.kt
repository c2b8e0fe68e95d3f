// Stand-in for Facebook's login page (the SDK's FacebookActivity and the web login it opens): it can't run
// here, so it answers the SDK's login request at once, as that page does when the user confirms, with an
// access token for the device's Facebook account, the first "facebook" account of the stand-in backend's
// data file, with the token that backend issued for it. The manifest routes the SDK's FacebookActivity to
// it (an activity alias).
package accounts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment

class FacebookLoginPage : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val request = intent.getBundleExtra(LoginFragment.REQUEST_KEY)?.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)
        val account = SignInAccounts.first("facebook")
        val result = if (request == null || account == null) {
            LoginClient.Result.createErrorResult(request, "No Facebook account on this device", null)
        } else {
            val token = AccessToken(account.token, request.applicationId, account.id, request.permissions, null, null,
                AccessTokenSource.WEB_VIEW, null, null, null)
            LoginClient.Result.createTokenResult(request, token)
        }
        // The SDK reads the result under LoginFragment.RESULT_KEY (internal to it).
        setResult(RESULT_OK, Intent().putExtra("com.facebook.LoginFragment:Result", result))
        finish()
    }
}
