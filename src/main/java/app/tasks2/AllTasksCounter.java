/*
 * Completes one TaskImpl after all totalCount watched tasks have reported success, failure or
 * cancellation. Each callback increments its counter under lock and then calls checkCompletion,
 * which acts only when the three counts add up exactly to totalCount. At that point any failure
 * wins, giving an ExecutionException around the last reported exception; otherwise any
 * cancellation cancels the task; otherwise the result is null.
 */
package app.tasks2;

import java.util.concurrent.ExecutionException;

public final class AllTasksCounter implements 
    OnSuccessListener, 
    OnFailureListener, 
    OnCanceledListener {
    public final TaskImpl completionSource;
    public final int totalCount;
    public final Object lock = new Object();
    public int successCount;
    public int failureCount;
    public int cancelCount;
    public Exception failure;
    public boolean cancelled;
    public AllTasksCounter(int total, TaskImpl completionSource) {
        totalCount = total;
        this.completionSource = completionSource;
    }

    @Override
    public final void onCanceled() {
        synchronized (lock) {
            cancelCount++;
            cancelled = true;
            checkCompletion();
        }
    }

    /**
     * Every caller holds lock. Example: total 3 with 2 successes and 1 cancel completes as
     * cancelled, and 1 failure among them would set the exception instead.
     */
    public final void checkCompletion() {
        if (successCount + failureCount + cancelCount != totalCount) {
            return;
        }

        if (failure != null) {
            completionSource.setException(
                new ExecutionException(failureCount + " out of " + totalCount + " underlying tasks failed", failure)
            );
        } else if (cancelled) {
            completionSource.setCanceled();
        } else {
            completionSource.setResult(null);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        synchronized (lock) {
            failureCount++;
            // Only the latest failure is kept as the cause, replacing any earlier one.
            failure = e;
            checkCompletion();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        synchronized (lock) {
            successCount++;
            checkCompletion();
        }
    }
}
