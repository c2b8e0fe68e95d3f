package it.nbf.galvebex.view;

import app.coroutine.ScreenComposables;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import android.os.Bundle;

import app.forms.ContactRecord;
import app.forms.Screen;

import app.flow3.BaseActivity;

import app.pdv.compose.SwitchSupplier;

public final class CatalogActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate and passed only into the catalog content built below.
        ContactRecord contactRecord = BaseActivity.extractMenuItem(this);
        setupSwipeableContent(
                Screen.Catalog, 
                new SwitchSupplier(19), 
                new ComposableLambdaImpl(
                        -1363612515, 
                        true, 
                        new ScreenComposables(contactRecord, 25, this)
                )
        );
    }

    /**
     * Passes true to BaseActivity, as the other swipeable screens do; both card-add screens pass
     * false.
     */
    public CatalogActivity() {
        super(true);
    }
}
