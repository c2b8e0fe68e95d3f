/*
 * Single-instance executor that runs each task by posting it to a Handler bound to the main
 * Looper.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
    INSTANCE;
    
    public static final Handler handler = new Handler(Looper.getMainLooper());
    
    @Override public void execute(final Runnable r) { handler.post(r); }
}
