/*
 * An Event that carries an Android Intent, set once at construction.
 */
package app.api;

import android.content.Intent;

public final class IntentEvent extends Event {
    public final Intent intent;

    public IntentEvent(Intent intent) {
        this.intent = intent;
    }
}
