/*
 * Callback told when a task completes, with onCancel for dropping it.
 */
package app.tasks2;

public interface CompletionListener {

    void onCancel();

    void onComplete(Task task);
}
