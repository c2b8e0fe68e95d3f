/*
 * Shared task executors, created once: a MainThreadExecutor and a RecipientSendAction.
 */
package app.tasks2;

public abstract class TaskExecutors {
    public static final executors.MainThreadExecutor mainExecutor = new executors.MainThreadExecutor();
    public static final actions.RecipientSendAction backgroundExecutor = new actions.RecipientSendAction(1);
}
