/*
 * Shows a signup result. It requires a SignupListData extra, failing through logAndRethrow when
 * the extra is absent. It sets Compose content built from this activity and that data directly,
 * without the swipeable setup used by some other result screens.
 */
package it.nbf.galvebex.view.register;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.content.IntentCompat;

import app.flow3.BaseActivity;
import app.coroutine.ScreenComposables;
import app.booking.item.SignupListData;
import app.flow2.Logger;
import app.flow2.UtilsKt;

public final class SignupResultActivity extends BaseActivity {
    public SignupResultActivity() {
        super(false);
    }

    /**
     * Prefixes "#" to the text and parses it with Color.parseColor. If parsing throws, it logs the
     * text under the activity's tag and returns defaultColor. For example, "FF0000" gives opaque
     * red, while "red" becomes "#red", fails to parse, and yields defaultColor.
     */
    public static final int parseColorOrDefault(SignupResultActivity activity, String hex, int defaultColor) {
        int parsedColor = defaultColor;
        try {
            parsedColor = Color.parseColor("#" + hex);
        } catch (Exception e) {
            Logger.logError(UtilsKt.getTag(activity), "parse color error: '" + hex + "'", null);
        }
        return parsedColor;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Parcelable parcelable = (Parcelable) IntentCompat.getParcelableExtra(intent, "SignupListData", SignupListData.class);
        if (parcelable == null) {
            String tag = UtilsKt.getTag(intent);
            Logger.logAndRethrow(new IllegalArgumentException("Missing required param: SignupListData"), tag);
            // logAndRethrow never returns
            throw null;
        }
        SignupListData freeListSignData = (SignupListData) parcelable;
        setComposeContent(new ComposableLambdaImpl(-1336443397, true, new ScreenComposables(this, 9, freeListSignData)));
    }
}
