/*
 * Opens the contacts screen by handing the base class's setupSwipeableContent three things: the
 * Screen.Contacts entry, a SwitchSupplier, and a composable that wraps ContactsContent bound to
 * this activity.
 */
package it.nbf.galvebex.view;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import android.os.Bundle;

import app.forms.Screen;

import app.flow3.BaseActivity;
import app.flow3.ContactsContent;

import app.pdv.compose.SwitchSupplier;

public final class ContactsActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base activity's own creation has to run before its swipeable content is installed.
        super.onCreate(savedInstanceState);
        setupSwipeableContent(
                Screen.Contacts, 
                (kotlin.jvm.functions.Function0) new SwitchSupplier(19), 
                new ComposableLambdaImpl(
                        1415504385, 
                        true, 
                        new ContactsContent(this, 1)
                )
        );
    }

    public ContactsActivity() {
        // Passes true, as the other screens built through setupSwipeableContent do.
        super(true);
    }
}
