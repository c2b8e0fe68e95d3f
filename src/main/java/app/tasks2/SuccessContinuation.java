/*
 * Turns a successful task's result into a further TaskImpl; may throw checked exceptions.
 */
package app.tasks2;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public interface SuccessContinuation {

    TaskImpl then(
            Object result
    ) throws InterruptedException, ExecutionException, JSONException;

}
