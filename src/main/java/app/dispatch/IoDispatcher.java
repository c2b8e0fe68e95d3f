/*
 * Sends every dispatch, including plain Executor calls, to a parallelism-limited view of
 * DefaultDispatcher. That view is built once in the static initializer. Closing this dispatcher
 * always throws.
 */
package app.dispatch;

import app.async.BaseDispatcher;
import app.async.ParallelDispatcher;
import app.coroutines.CoroutineContext;
import app.coroutines.EmptyCoroutineContext;
import app.support.CpuInfo;
import app.support.SystemPropertyUtil;

import java.util.concurrent.Executor;

public final class IoDispatcher extends BaseDispatcher implements Executor {
   public static final IoDispatcher INSTANCE;
   /**
    * Holds either DefaultDispatcher.INSTANCE itself or a limited view of it, depending on the
    * computed parallelism.
    */
   public static final ParallelDispatcher dispatcher;

   @Override
   public void dispatch(CoroutineContext context, Runnable block) {
      dispatcher.dispatch(context, block);
   }

   @Override
   public void close() {
      throw new IllegalStateException("Cannot be invoked on Dispatchers.IO");
   }

   @Override
   public void execute(Runnable block) {
      // Executor entry point; no coroutine context is available here, so the empty context is
      // passed on.
      this.dispatch(EmptyCoroutineContext.INSTANCE, block);
   }

   @Override
   public String toString() {
      return "Dispatchers.IO";
   }

   static {
      IoDispatcher instance = new IoDispatcher();
      INSTANCE = instance;
      DefaultDispatcher defaultDispatcher = DefaultDispatcher.INSTANCE;
      // The default given to the property lookup is the larger of 64 and the processor count. For
      // example, 8 processors give 64 and 96 processors give 96.
      int processors = CpuInfo.availableProcessors;
      // Parallelism is at least 64
      dispatcher = defaultDispatcher.limit(SystemPropertyUtil.getInt$default("kotlinx.coroutines.io.parallelism", 64 >= processors ? 64 : processors, 0, 0, 12));
   }
}
