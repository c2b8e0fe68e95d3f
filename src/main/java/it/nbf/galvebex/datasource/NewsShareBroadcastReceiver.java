/*
 * Records which app a user picked from a share chooser in a static holder that other code can
 * read.
 */
package it.nbf.galvebex.datasource;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import state.ComponentHolder;

import androidx.core.content.IntentCompat;

public final class NewsShareBroadcastReceiver extends BroadcastReceiver {

    public static final ComponentHolder chosenComponent;

    static {
        ComponentHolder componentHolder = new ComponentHolder(15, false);
        // Starts empty until the first broadcast arrives.
        componentHolder.component = null;
        chosenComponent = componentHolder;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context != null && intent != null) {
            // The holder is overwritten on every broadcast, including with null when the extra is
            // absent, so the latest choice wins.
            chosenComponent.component = (Parcelable) IntentCompat.getParcelableExtra(intent, Intent.EXTRA_CHOSEN_COMPONENT, ComponentName.class);
        }
    }
}
