/*
 * Owns a TaskQueue built from the constructor's pool settings and submits each dispatched block to
 * it, ignoring the coroutine context.
 */
package app.dispatch;

import app.async.BaseDispatcher;
import app.coroutines.CoroutineContext;

public abstract class QueuedDispatcher extends BaseDispatcher {
   public final TaskQueue queue;

   @Override
   public void dispatch(CoroutineContext context, Runnable block) {
      TaskQueue.submit$default(this.queue, block, false, 6);
   }

   public QueuedDispatcher(int corePoolSize, int maxSize, long timeout, String schedulerName) {
      this.queue = new TaskQueue(corePoolSize, maxSize, timeout, schedulerName);
   }
}
