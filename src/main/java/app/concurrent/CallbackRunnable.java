package app.concurrent;

import config.TaskHolder;

/**
 * Wraps a Runnable and reports its outcome to the future held by the owner.
 *
 * Mode 0 records a failure and rethrows it, mode 1 only records a failure, any other mode
 * completes the future with null or with the failure.
 */
public final class CallbackRunnable implements Runnable {

    public final int m;
    public final Runnable task;
    public final TaskHolder owner;

    public CallbackRunnable(Runnable task, TaskHolder owner, int m) {
        this.m = m;
        this.task = task;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (m) {
            case 0 -> {
                var todo = task;
                
                try {
                    todo.run();

                } catch (final Exception ex) {
                    ((ScheduledFutureImpl) owner.target).k(ex);
                    // The failure is recorded first, then rethrown so it also reaches whatever
                    // runs this Runnable.
                    throw ex;
                }
            }

            case 1 -> {
                var todo = task;
                
                try {
                    todo.run();

                } catch (final Exception ex) {
                    ((ScheduledFutureImpl) owner.target).k(ex);
                }
            }

            default -> {
                var todo = task;
                // The cast runs before the task and outside the try, so owner.target must be a
                // ScheduledFutureImpl or nothing runs.
                var stc = ((ScheduledFutureImpl) owner.target);

                try {
                    todo.run();
                    // The future is completed with null only after run() returned normally. Only
                    // Exception is caught; an Error passes through unrecorded.
                    stc.j(null);

                } catch (final Exception ex) {
                    stc.k(ex);
                }
            }
        }
    }
}
