package app.concurrent;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

import util.ModeWrapper;

/** Thread factory that names its threads after a prefix and a running number. */
public final class NamedThreadFactory implements ThreadFactory {

    /**
     * Shared default factory: it creates the actual threads; this class only renames them
     * afterwards.
     */
    public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();
    public final String namePrefix;
    public final int priority;
    public final StrictMode.ThreadPolicy policy;
    /**
     * AtomicLong keeps numbers unique when several threads create threads at once.
     */
    public final AtomicLong counter = new AtomicLong();

    public NamedThreadFactory(String namePrefix, int priority, StrictMode.ThreadPolicy policy) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.policy = policy;
    }

    @Override public Thread newThread(final Runnable r) {
        // wrap the Runnable together with this factory, then defer to the default to actually create a thread
        final Thread thread = DEFAULT_FACTORY.newThread(new ModeWrapper(this, 5, r));

        // The counter is per factory and starts at 0, so the first thread is "prefix Thread #0".
        // Locale.ROOT keeps the digits ASCII whatever the device locale.
        thread.setName(String.format(Locale.ROOT, "%s Thread #%d", namePrefix, counter.getAndIncrement()));
        
        return thread;
    }
}
