/*
 * Unchecked wrapper exception; the wrapped Throwable becomes its cause.
 */
package app.tasks2;

public final class TaskRuntimeException extends RuntimeException {
    public TaskRuntimeException(Throwable cause) {
        super(cause);
    }
}
