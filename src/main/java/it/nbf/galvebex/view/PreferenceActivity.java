/*
 * Opens the settings screen, calling updateOnlineStatus and then handing setupSwipeableContent
 * three things: the Screen.Settings entry, a SwitchSupplier, and a composable that wraps
 * ScreenLambda bound to this activity.
 */
package it.nbf.galvebex.view;

import app.galvebex.callbacks.ScreenLambda;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import android.os.Bundle;

import app.forms.Screen;

import app.flow3.BaseActivity;

import app.pdv.compose.SwitchSupplier;

public final class PreferenceActivity extends BaseActivity {
    public String summary = "";
    public boolean enabled;
    public static final int defaultValue;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The online status is refreshed before the settings content is built, so that content is
        // created after this call.
        updateOnlineStatus();
        setupSwipeableContent(
                Screen.Settings, 
                new SwitchSupplier(19), 
                new ComposableLambdaImpl(
                        1869741937, 
                        true, 
                        new ScreenLambda(14, this)
                )
        );
    }

    public PreferenceActivity() {
        // Passes true, as the other composable screens do.
        super(true);
    }

    static {
        defaultValue = 0;
    }
}
