package it.nbf.galvebex.view.login;

import A3.o_2;

import B3.j;

import N7.n_2;

import P3.i_2;

import X3.q_2;
import X3.z;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;

import app.flow3.BaseActivity;
import app.galvebex.callbacks.ComposeLambdas;
import listeners.LoginResultCallback;
import app.flow2.Logger2;
import app.flow2.UtilsKtKt;

public final class FacebookLoginActivity extends BaseActivity {
    public i_2 callbackManager;

    /**
     * Only the profile and email permissions are requested at login.
     */
    public final ArrayList readPermissions = n_2.h(new String[]{"public_profile", "email"});

    public FacebookLoginActivity() {
        super(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setComposeContent(ComposeLambdas.contentLambda);

        z facebookSdk = X3.A_2.c;
        X3.A_2 loginManager = facebookSdk.c();
        Date tokenDate = A3.b_2.g0;
        A3.i_2.f.u().c(null, true);
        j.d(null);
        o_2.f.o().a(null, true);
        // express_login_allowed is stored as false before any login is started.
        SharedPreferences.Editor editor = loginManager.b.edit();
        editor.putBoolean("express_login_allowed", false);
        editor.apply();
        // Set before the try block, so onActivityResult has a manager to forward to even if login
        // setup throws.
        callbackManager = new i_2();

        // Setup errors are only logged, and the activity stays open with its Compose content.
        try {
            facebookSdk.c().a = q_2.WEB_ONLY;
            facebookSdk.c().b(this, this.readPermissions);
            facebookSdk.c().d(callbackManager, new LoginResultCallback(5, this));
        } catch (Exception e) {
            Logger2.logException(UtilsKtKt.classNameOf(this), e, null, 12);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result goes back to LoginActivity with an empty ERRDESCR. It is never
        // forwarded to the callback manager.
        if (resultCode == Activity.RESULT_CANCELED) {
            startActivity(new Intent(this, LoginActivity.class).putExtra("ERRDESCR", ""));
        } else {
            i_2 callbackManager = this.callbackManager;
            if (callbackManager != null) {
                callbackManager.a(requestCode, resultCode, data);
            }
        }
    }

}
