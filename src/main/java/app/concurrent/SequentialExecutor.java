/*
 * Runs submitted tasks through one shared Worker on the backing executor, using the queue as the
 * lock for both queue and runState. execute enqueues the task, sets runState to 2 and hands the
 * Worker to the executor, then sets 3 if sequence did not change meanwhile; in states 3 and 4 it
 * only enqueues.
 */
package app.concurrent;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

import task.TaskEntry;
import worker.Worker;

import z4.D_2;

public final class SequentialExecutor implements Executor {
    public static final Logger LOG = Logger.getLogger(app.concurrent.SequentialExecutor.class.getName());

    public final Worker worker = new Worker(this);

    public final Executor executor;

    public final ArrayDeque queue = new ArrayDeque();

    
    /**
     * Starts at 1; execute sets 2 before handing off the Worker and 3 after a successful hand-off;
     * 4 is never set in this class.
     */
    public int runState = 1;

    /**
     * Read here only to detect, through oldRunCount, whether it changed between the hand-off and
     * the final check.
     */
    public long sequence = 0;

    public SequentialExecutor(Executor executor) {
        D_2.j(executor);
        this.executor = executor;
    }

    @Override
    public void execute(final Runnable task) {
        D_2.j(task);
        final long oldRunCount;
        final TaskEntry entry;

        synchronized (queue) {
            // In states 3 and 4 the task is only added to the queue.
            if (runState == 4 || runState == 3) {
                queue.add(task);
                return;
            }
            oldRunCount = sequence;
            // Unlike the state 3 and 4 path, the task is wrapped in a TaskEntry so the failure
            // path can remove exactly this entry.
            entry = new TaskEntry(task, 3);
            queue.add(entry);
            runState = 2;
        }
        try {
            executor.execute(worker);
        } catch (RuntimeException | Error t) {
            synchronized (queue) {
                // Removal is attempted only in state 1 or 2; a failure other than a rejection is
                // always rethrown.
                boolean removed = (runState == 1 || runState == 2) && queue.removeLastOccurrence(entry);
                // A rejection is swallowed only if the entry is no longer in the queue.
                if (!(t instanceof RejectedExecutionException) || removed) {
                    throw t;
                }
            }
            return;
        }
        // Unsynchronized read; it is checked again under the lock below.
        if (runState != 2) {
            return;
        }
        synchronized (queue) {
            // Moves to 3 only if sequence is unchanged; otherwise the newer state is kept.
            if (sequence == oldRunCount && runState == 2) {
                runState = 3;
            }
        }
    }

    @Override
    public String toString() {
        return "SequentialExecutor@" + System.identityHashCode(this)
                + "{" + executor + "}";
    }
}
