/*
 * Adapts a plain Runnable into a TimedTask that carries a submission time and a task context;
 * running the task runs the block.
 */
package app.dispatch;

import app.async.DebugStringsKt;
import app.scheduling.TaskContext;

public final class RunnableTask extends TimedTask {
   public final Runnable block;

   @Override
   public void run() {
      this.block.run();
   }

   @Override
   public String toString() {
      // Debug text: the block's simple class name and hex address, then its time and context.
      return "Task[" + this.block.getClass().getSimpleName() + '@' + DebugStringsKt.getHexAddress(this.block) + ", " + this.submissionTime + ", " + this.taskContext + ']';
   }

   public RunnableTask(Runnable block, long submissionTime, TaskContext taskContext) {
      super(submissionTime, taskContext);
      this.block = block;
   }
}
