/*
 * Sends every dispatched block to the queue of the shared QueuedDispatcher, always with the
 * default task context. Parallelism is narrowed only when the requested limit is below the
 * configured maximum.
 */
package app.dispatch;

import app.async.ParallelDispatcher;
import app.coroutines.CoroutineContext;
import app.scheduling.TaskContext;
import app.support.SystemPropertyUtil;

public final class DefaultDispatcher extends ParallelDispatcher {
   public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

   @Override
   public void dispatch(CoroutineContext context, Runnable block) {
      QueuedDispatcher queuedDispatcher = DispatcherHolder.queuedDispatcher;
      TaskContext taskContext = SchedulerConfig.defaultContext;
      queuedDispatcher.queue.enqueue(block, taskContext, false);
   }

   @Override
   public ParallelDispatcher limit(int parallelism) {
      SystemPropertyUtil.requirePositive(parallelism);
      // A limit at or above SchedulerConfig.maxParallelism returns this dispatcher unchanged
      // instead of a limited view.
      return parallelism >= SchedulerConfig.maxParallelism ? this : super.limit(parallelism);
   }
}
