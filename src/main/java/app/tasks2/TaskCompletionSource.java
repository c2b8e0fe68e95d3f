/*
 * Producer side of a TaskImpl: callers complete the exposed task with a result or an exception.
 * trySetException sets the task's complete flag and exception under the task's lock and returns
 * false when the task was already complete. It then notifies the task's listeners outside that
 * lock.
 */
package app.tasks2;

import app.config.SubmitCouponBlock;

import preconditions.PreconditionChecks;

public final class TaskCompletionSource {

    public final TaskImpl task = new TaskImpl();

    public TaskCompletionSource() {
    }

    public final void setException(Exception e) {
        task.setException(e);
    }

    public final void setResult(Object obj) {
        task.setResult(obj);
    }

    public final boolean trySetException(Exception e) {
        TaskImpl task = this.task;
        PreconditionChecks.checkNotNull(e, "Exception must not be null");
        synchronized (task.lock) {
            if (task.complete) {
                return false;
            }
            task.complete = true;
            task.exception = e;
        }
        // Flushing runs after the lock is released, so listener code never runs while task.lock is
        // held.
        task.listeners.flush(task);
        return true;
    }

    public final void trySetResult(Object obj) {
        task.trySetResult(obj);
    }

    /**
     * Listens on the given block's task through the main-thread executor, wrapping an
     * OnTaskCompletionListener for this source.
     */
    public TaskCompletionSource(SubmitCouponBlock submitCouponBlock) {

        listeners.OnTaskCompletionListener onTaskCompletionListener = new listeners.OnTaskCompletionListener(this);
        executors.MainThreadExecutor executor = TaskExecutors.mainExecutor;
        ((TaskImpl) submitCouponBlock.task).addListener(executor, new reporting.ErrorReporter(9, onTaskCompletionListener));
    }
}
