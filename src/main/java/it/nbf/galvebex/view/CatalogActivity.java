package it.nbf.galvebex.view;

import app.coroutine.ScreenComposables;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import android.os.Bundle;

import app.forms.ContactRecord;
import app.forms.Screen;

import app.flow3.BaseActivity;

import app.pdv.compose.SwitchSupplier;

public final class CatalogActivity extends BaseActivity {
    /** The title bar's back action: the system back. */
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onBack = () -> {
        getOnBackPressedDispatcher().onBackPressed();
        return kotlin.Unit.INSTANCE;
    };

    /** Whether the catalog's tag row is shown; it is turned off once the tags turn out to be blank. */
    public boolean tagsVisible = true;

    /** Called when the catalog content is drawn: the screen's content becomes visible. */
    public void onContentShown() {
        setContentVisible(true);
    }

    /** Called when there are no tags to show: the tag row stays off. */
    public void onTagsHidden() {
        tagsVisible = false;
    }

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
