/*
 * Forwards a finished task to a continuation on the given executor and relays outcomes into
 * completionSource through the success, failure and cancel callbacks. onComplete only schedules
 * work, and kind chooses which runnable wraps this dispatcher and the task. The relay callbacks
 * complete completionSource directly on the calling thread.
 */
package app.tasks2;

import java.util.concurrent.Executor;

public final class ContinuationDispatcher implements CompletionListener, OnSuccessListener, OnFailureListener, OnCanceledListener {

    public final int kind;
    public final Executor executor;
    public final Continuation continuation;
    public final TaskImpl completionSource;

    public ContinuationDispatcher(Executor executor, Continuation continuation, TaskImpl completionSource, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    @Override
    public final void onCancel() {
        // Detaching is not supported, so a caller that cancels it, such as StopCallbackFragment,
        // gets UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public void onCanceled() {
        completionSource.setCanceled();
    }

    @Override
    public final void onComplete(
        Task task
    ) {
        switch (kind) {
            case 0:
                executor.execute(new runnables.RecipientSendAction(16, this, task, false));
                return;
            default:
                executor.execute(new navigation.NavigationRequest(17, this, task, false));
                return;
        }
    }

    @Override
    public void onFailure(
            Exception e
    ) {
        completionSource.setException(e);
    }

    @Override
    public void onSuccess(
            Object result
    ) {
        completionSource.setResult(result);
    }

}
