/*
 * Maps a finished task to a new value; may throw IOException.
 */
package app.tasks2;

import java.io.IOException;

public interface Continuation {
    Object then(Task task) throws IOException;
}
