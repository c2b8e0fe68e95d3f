/*
 * Base for runnable tasks that record when they were submitted and under which task context.
 */
package app.dispatch;

import app.scheduling.TaskContext;

public abstract class TimedTask implements Runnable {
   public long submissionTime;
   public TaskContext taskContext;

   public TimedTask(long submissionTime, TaskContext taskContext) {
      this.submissionTime = submissionTime;
      this.taskContext = taskContext;
   }
}
