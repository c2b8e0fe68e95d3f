/*
 * Shows a custom operation's result screen. It reads an OperationParams extra from the launching
 * Intent, and if that extra is absent it fails through Logger.logAndRethrow with an
 * IllegalArgumentException. When the params carry an attachment, it builds the swipeable
 * CustomTransaction screen from the activity, the params and that attachment. When the attachment
 * is null, showError is called with an empty message and no screen content is set.
 */
package it.nbf.galvebex.view.custom_operation;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.content.IntentCompat;

import app.flow3.BaseActivity;
import app.booking.item.ResultMessageData;
import app.forms.Screen;
import app.operation.OperationParams;
import app.premi.ScreenContent;
import app.pdv.compose.SwitchSupplier;
import app.flow2.Logger;
import app.flow2.UtilsKt;

public final class CustomOperationResultActivity extends BaseActivity {
    public CustomOperationResultActivity() {
        super(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Returns null when no OperationParams is stored under OPEPERS_PARAM, which leads to the
        // logged failure below.
        Parcelable parcelable = (Parcelable) IntentCompat.getParcelableExtra(intent, "OPEPERS_PARAM", OperationParams.class);
        if (parcelable == null) {
            String tag = UtilsKt.getTag(intent);
            Logger.logAndRethrow(new IllegalArgumentException("Missing required param: OPEPERS_PARAM"), tag);
            // logAndRethrow never returns
            throw null;
        }
        OperationParams oggettoPag = (OperationParams) parcelable;
        // The attachment can be null even when the params are present, so it needs its own check.
        ResultMessageData custOpeResData = oggettoPag.attachment;

        if (custOpeResData == null) {
            showError("");
        } else {
            // ScreenContent gets this activity, the params and the attachment, which is known to
            // be non-null in this branch.
            setupSwipeableContent(
                    Screen.CustomTransaction,
                    new SwitchSupplier(19),
                    new ComposableLambdaImpl(-321280936, true, new ScreenContent(this, oggettoPag, custOpeResData, 12))
            );
        }
    }
}
