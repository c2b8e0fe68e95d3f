package it.nbf.galvebex.view;

import ui.Action;

import android.os.Bundle;

import app.forms.Screen;

import app.flow3.BaseActivity;
import app.flow3.ContactsContent;

import app.pdv.compose.SwitchSupplier;

public final class ContactsActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same swipeable setup as the other screens; only the Screen value, the numeric key and
        // the content differ.
        setupSwipeableContent(
                Screen.Contacts, 
                new SwitchSupplier(19), 
                new Action(
                        1415504385, 
                        new ContactsContent(this, 1), 
                        true
                )
        );
    }

    public ContactsActivity() {
        super(true);
    }
}
