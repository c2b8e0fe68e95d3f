// Stand-in for Firebase Crashlytics: crash reports go to Android's log, since the service can't be
// reached here.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("Crashlytics", message);
    }

    public void recordException(Throwable throwable) {
        Log.w("Crashlytics", throwable);
    }

    private final java.util.Map<String, String> customKeys = new java.util.HashMap<>();
    private boolean collectionEnabled;

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
        Log.i("Crashlytics", key + "=" + value);
    }

    /**
     * Only stores the flag, so logging goes on either way, unlike Crashlytics, where turning
     * collection off stops reports being sent.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
