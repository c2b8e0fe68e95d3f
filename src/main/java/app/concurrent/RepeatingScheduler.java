/*
 * Builds the repeating schedule for a ScheduledFutureImpl: schedule receives the owner's
 * TaskHolder, and each tick runs a DispatchRunnable that forwards the task to the delegate
 * executor.
 */
package app.concurrent;

import config.TaskHolder;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Schedules the task at a fixed rate (mode 0) or with a fixed delay (other modes). */
public final class RepeatingScheduler implements Scheduler {
    public final int m;
    public final long initialDelay;
    public final long period;
    public final Runnable task;
    public final TimeUnit unit;
    public final StartActivityEffect scheduler;
    
    public RepeatingScheduler(StartActivityEffect scheduler, Runnable task, long initialDelay, long delay, TimeUnit unit, int m) {
        this.m = m;
        this.scheduler = scheduler;
        this.task = task;
        this.initialDelay = initialDelay;
        // The constructor's delay argument is stored as period; it is the period for fixed rate
        // and the gap between runs for fixed delay.
        this.period = delay;
        this.unit = unit;
    }

    @Override public ScheduledFuture schedule(TaskHolder owner){

        switch (m){
            case 0 -> {
                var sca = scheduler;
                // DispatchRunnable mode 0 gives CallbackRunnable mode 0, which records a failure
                // and rethrows it on the delegate.
                return sca.scheduledExecutor.scheduleAtFixedRate(new DispatchRunnable(sca, task, owner, 0), initialDelay, period, unit);
            }
            default -> {
                var sca = scheduler;
                // Mode 2 reaches DispatchRunnable's default branch, so CallbackRunnable runs in
                // mode 1 and only records failures.
                return sca.scheduledExecutor.scheduleWithFixedDelay(new DispatchRunnable(sca, task, owner, 2), initialDelay, period, unit);
            }
        }
    }
}
