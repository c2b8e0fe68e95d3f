/*
 * Adapts one listener to a task's completion, and kind, fixed by the constructor used, selects
 * cancel (0), complete (1), failure (2), success (3) or success-continuation (4) handling. For
 * kinds 0 to 3 listener holds the callback and lock guards it; onCancel sets it to null so that a
 * later onComplete finds nothing and returns. Kind 4 reuses the fields: lock holds the
 * SuccessContinuation and listener holds the TaskImpl that onSuccess, onFailure and onCanceled
 * complete.
 */
package app.tasks2;

import java.util.concurrent.Executor;

public final class ListenerDispatcher implements
    CompletionListener, 
    OnSuccessListener, 
    OnFailureListener, 
    OnCanceledListener {

    public final int kind;
    /**
     * For kind 4 this holds the SuccessContinuation instead of a fresh lock object.
     */
    public final Object lock;
    public final Executor executor;
    /**
     * Not final because onCancel sets it to null under lock for kinds 0 to 3; for kind 4 it is the
     * downstream TaskImpl.
     */
    public Object listener;

    /**
     * Kind 0 takes a RecipientSendAction as its executor, which the cancel branch of onComplete
     * casts back to that type.
     */
    public ListenerDispatcher(actions.RecipientSendAction recipientSendAction, OnCanceledListener onCanceledListener) {
        kind = 0;
        lock = new Object();
        executor = recipientSendAction;
        listener = onCanceledListener;
    }

    public ListenerDispatcher(Executor executor, OnCompleteListener onCompleteListener) {
        kind = 1;
        lock = new Object();
        this.executor = executor;
        listener = onCompleteListener;
    }

    public ListenerDispatcher(Executor executor, OnFailureListener onFailureListener) {
        kind = 2;
        lock = new Object();
        this.executor = executor;
        listener = onFailureListener;
    }

    public ListenerDispatcher(Executor executor, OnSuccessListener onSuccessListener) {
        kind = 3;
        lock = new Object();
        this.executor = executor;
        listener = onSuccessListener;
    }

    public ListenerDispatcher(Executor executor, SuccessContinuation successContinuation, TaskImpl taskImpl) {
        kind = 4;
        this.executor = executor;
        lock = successContinuation;
        listener = taskImpl;
    }

    /**
     * Detaching is supported only for kinds 0 to 3, and kind 4 throws
     * UnsupportedOperationException.
     */
    @Override
    public final void onCancel() {
        switch (kind) {
            case 0:
                synchronized (lock) {
                    listener = null;
                }
                return;
            case 1:
                synchronized (lock) {
                    listener = null;
                }
                return;
            case 2:
                synchronized (lock) {
                    listener = null;
                }
                return;
            case 3:
                synchronized (lock) {
                    listener = null;
                }
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Relay for kind 4, where listener is the downstream TaskImpl; it cancels that task.
     */
    @Override
    public void onCanceled() {
        ((TaskImpl) listener).setCanceled();
    }

    @Override
    public final void onComplete(Task task) {
        // Each listener-holding kind checks for null under lock before scheduling, so a listener
        // detached by onCancel is not scheduled; the runnable receives this dispatcher and the
        // task.
        switch (kind) {
            case 1:
                synchronized (lock) {
                    if ((OnCompleteListener) listener == null) {
                        return;
                    }
                }
                executor.execute(new runnables.RecipientSendAction(17, this, task, false));
                return;
            case 2:
                // Failure listeners run only for tasks that are neither successful nor cancelled,
                // so a cancelled task skips them.
                if (!task.isSuccessful() && !((TaskImpl) task).canceled) {
                    synchronized (lock) {
                        if ((OnFailureListener) listener == null) {
                            return;
                        }
                    }
                    executor.execute(new navigation.NavigationRequest(18, this, task, false));
                    return;
                }
                return;
            case 3:
                dispatchIfSuccessful(task);
                return;
            case 4:
                // Kind 4 schedules whatever the task's outcome, with no null check.
                executor.execute(new navigation.NavigationRequest(19, this, task, false));
                return;
            default:
                // Kind 0 acts only on cancelled tasks and calls onCanceled inline on the current
                // thread rather than through the executor.
                if (((TaskImpl) task).canceled) {
                    synchronized (lock) {
                        if ((OnCanceledListener) listener == null) {
                            return;
                        }
                    }
                    ((actions.RecipientSendAction) executor).getClass();
                    // listener is read again because onCancel may have cleared it between the two
                    // blocks; holding lock during the call also makes onCancel wait until the
                    // callback returns.
                    synchronized (lock) {
                        OnCanceledListener onCanceledListener = (OnCanceledListener) listener;
                        if (onCanceledListener != null) {
                            onCanceledListener.onCanceled();
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public void onFailure(Exception e) {
        ((TaskImpl) listener).setException(e);
    }

    @Override
    public void onSuccess(Object result) {
        ((TaskImpl) listener).setResult(result);
    }

    /**
     * Used by kind 3; returns without scheduling when task.isSuccessful() is false or the listener
     * was detached.
     */
    private void dispatchIfSuccessful(Task task) {
        if (!task.isSuccessful()) {
            return;
        }
        synchronized (lock) {
            if ((OnSuccessListener) listener == null) {
                return;
            }
        }
        executor.execute(new runnables.RecipientSendAction(18, this, task, false));
    }
}
