/*
 * Callable that, when called, submits the stored callable to the delegate executor, wrapped in a
 * ModeWrapper with mode 6 and the listener.
 */
package app.concurrent;

import config.TaskHolder;

import java.util.concurrent.Callable;

import util.ModeWrapper;

/** Submits the wrapped callable to the executor's delegate and returns the resulting future. */
public final class ExecutorSubmitter implements Callable {

    public final Callable callable;
    public final StartActivityEffect executor;
    public final TaskHolder listener;

    public ExecutorSubmitter(StartActivityEffect executor, Callable callable, TaskHolder listener) {
        this.executor = executor;
        this.callable = callable;
        this.listener = listener;
    }

    @Override public Object call() {
        var socar = executor;
        
        // Returns whatever submit returns without waiting; the wrapped callable runs later on the
        // delegate.
        return socar.delegate.submit(new ModeWrapper(callable, 6, listener));
    }
}
