/*
 * Keeps weak references to CompletionListeners for an Activity and, in h, calls onCancel on each
 * one still reachable and then empties the list. attach returns the callback object found for an
 * Activity and builds a new one only when the lookup yields null. addCallback and h both
 * synchronize on the list, so adding and cancelling never interleave.
 */
package app.tasks2;

import android.app.Activity;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class StopCallbackFragment extends LifecycleCallback {
    /**
     * Holds WeakReferences, so a listener referenced nowhere else can be collected, and h then
     * skips it.
     */
    public final ArrayList stopCallbacks = new ArrayList<>();

    public StopCallbackFragment(y4.i_2 fragment) {
        super(fragment);
        fragment.c("TaskOnStopCallback", this);
    }

    public static StopCallbackFragment attach(Activity activity) {
        y4.i_2 fragment = LifecycleCallback.b(activity);
        StopCallbackFragment stopCallbackFragment;
        // The lookup and the construction share one synchronized block on the fragment, so two
        // threads attaching to the same fragment cannot interleave between the null check and the
        // new instance.
        synchronized (fragment) {
            stopCallbackFragment = (StopCallbackFragment) fragment.e(
                StopCallbackFragment.class, "TaskOnStopCallback"
            );
            if (stopCallbackFragment == null) {
                stopCallbackFragment = new StopCallbackFragment(fragment);
            }
        }
        return stopCallbackFragment;
    }

    @Override
    public final void h() {
        synchronized (stopCallbacks) {
            Iterator it = stopCallbacks.iterator();
            while (it.hasNext()) {
                CompletionListener completionListener = (CompletionListener) ((WeakReference) it.next()).get();
                if (completionListener != null) {
                    completionListener.onCancel();
                }
            }
            // Clearing after the loop means each registered listener is cancelled at most once.
            stopCallbacks.clear();
        }
    }

    public final void addCallback(CompletionListener completionListener) {
        synchronized (stopCallbacks) {
            stopCallbacks.add(new WeakReference(completionListener));
        }
    }
}
