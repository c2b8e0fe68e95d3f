/*
 * Opens the info screen by handing setupSwipeableContent three things: the Screen.Info entry, a
 * SwitchSupplier, and a composable that wraps InfoContent bound to this activity.
 */
package it.nbf.galvebex.view;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import android.os.Bundle;

import app.forms.Screen;

import app.flow3.BaseActivity;
import app.flow3.InfoContent;

import app.pdv.compose.SwitchSupplier;

public final class InfoActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base activity has to finish its own creation before the content below is installed.
        super.onCreate(savedInstanceState);
        setupSwipeableContent(
                Screen.Info, 
                (kotlin.jvm.functions.Function0) new SwitchSupplier(19), 
                new ComposableLambdaImpl(
                        -1542415605, 
                        true, 
                        new InfoContent(this, 1)
                )
        );
    }

    public InfoActivity() {
        // Passes true, like the other screens built through setupSwipeableContent.
        super(true);
    }
}
