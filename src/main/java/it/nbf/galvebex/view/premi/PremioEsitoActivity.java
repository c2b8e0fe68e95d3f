/*
 * Shows the outcome of a prize request. It takes the PremioParam from ParamProviders, together
 * with its PremioData, and requires a ResultMessageData extra under PREMI_ESITORICHIESTA. It then
 * builds the PremioList screen from the activity, the param, the outcome message and the prize.
 * getCloseAction supplies a function that finishes the activity. getPrefs returns the preferences
 * held by AppSettings.
 */
package it.nbf.galvebex.view.premi;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.content.IntentCompat;

import app.flow3.BaseActivity;
import app.coroutine.ScreenContent;
import app.booking.item.PremioData;
import app.booking.item.ResultMessageData;
import app.forms.Screen;
import providers.ParamProviders;
import app.premi.PremioParam;
import app.pdv.compose.SwitchSupplier;
import app.flow2.Logger;
import app.flow2.UtilsKt;

public final class PremioEsitoActivity extends BaseActivity {
    public PremioEsitoActivity() {
        super(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The param comes from ParamProviders rather than the Intent, and it is read before the
        // extra is checked.
        PremioParam premioParam = ParamProviders.getPremioParam(this);
        PremioData premioData = premioParam.getPremio();

        Intent intent = getIntent();
        // Unlike the param, the outcome message must arrive with the Intent; if it is absent,
        // logAndRethrow ends onCreate.
        Parcelable parcelable = (Parcelable) IntentCompat.getParcelableExtra(intent, "PREMI_ESITORICHIESTA", ResultMessageData.class);
        if (parcelable == null) {
            String tag = UtilsKt.getTag(intent);
            Logger.logAndRethrow(new IllegalArgumentException("Missing required param: PREMI_ESITORICHIESTA"), tag);
            // logAndRethrow never returns
            throw null;
        }
        ResultMessageData premiEsitorichiesta = (ResultMessageData) parcelable;

        setupSwipeableContent(
                Screen.PremioList,
                new SwitchSupplier(19),
                new ComposableLambdaImpl(-957118578, true, new ScreenContent(this, premioParam, premiEsitorichiesta, premioData, 1))
        );
    }

    /** The header's close button: closes the outcome screen. */
    public final kotlin.jvm.functions.Function0<kotlin.Unit> getCloseAction() {
        // Each call builds a new lambda; invoking it finishes this activity and returns
        // Unit.INSTANCE, as Function0<Unit> requires.
        return () -> {
            finish();
            return kotlin.Unit.INSTANCE;
        };
    }

    /** The app's preferences, where the login stored the balances. */
    public final android.content.SharedPreferences getPrefs() {
        return app.config2.AppSettings.getPreferences();
    }
}
