/*
 * Runs a Facebook login with web-only behaviour, asking for the public_profile and email read
 * permissions while ComposeLambdas.contentLambda is shown. onCreate logs out any earlier session,
 * creates the CallbackManager and registers a LoginResultCallback on it. onActivityResult forwards
 * each result to that manager, except a cancelled one. On cancellation it starts LoginActivity
 * with an empty ERRDESCR extra instead. Exceptions while starting the login are logged, and the
 * activity stays open.
 */
package it.nbf.galvebex.view.login;

import com.facebook.CallbackManager;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;

import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;

import app.flow3.BaseActivity;
import app.galvebex.callbacks.ComposeLambdas;
import listeners.LoginResultCallback;
import app.flow2.Logger;
import app.flow2.UtilsKt;

public final class FacebookLoginActivity extends BaseActivity {
    public CallbackManager callbackManager;

    public final ArrayList readPermissions = CollectionsKt.arrayListOf(new String[]{"public_profile", "email"});

    public FacebookLoginActivity() {
        super(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setComposeContent(ComposeLambdas.contentLambda);

        LoginManager facebookSdk = LoginManager.getInstance();
        // Any earlier session is logged out (express_login_allowed is stored as false) before a login is started.
        facebookSdk.logOut();
        // Assigned before the try block, so the manager exists even if starting the login throws.
        callbackManager = CallbackManager.Factory.create();

        try {
            facebookSdk.setLoginBehavior(LoginBehavior.WEB_ONLY);
            facebookSdk.logInWithReadPermissions(this, this.readPermissions);
            // Registered on the same callbackManager that onActivityResult forwards to, which is
            // how the login outcome reaches LoginResultCallback.
            facebookSdk.registerCallback(callbackManager, new LoginResultCallback(5, this));
        } catch (Exception e) {
            Logger.logException(UtilsKt.getTag(this), e, null, 12);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result is sent back to the login screen and is not forwarded, so
        // LoginResultCallback never receives it.
        if (resultCode == Activity.RESULT_CANCELED) {
            startActivity(new Intent(this, LoginActivity.class).putExtra("ERRDESCR", ""));
        } else {
            CallbackManager callbackManager = this.callbackManager;
            // Null only if a result arrives before onCreate has set the manager; in that case the
            // result is dropped.
            if (callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

}
