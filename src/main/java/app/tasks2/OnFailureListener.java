/*
 * Callback receiving the exception from a failed task.
 */
package app.tasks2;

public interface OnFailureListener {

    void onFailure(Exception e);
}
