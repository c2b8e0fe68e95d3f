package app.concurrent;

import config.TaskHolder;

import java.util.concurrent.ScheduledFuture;

/** Schedules work for the given task holder and returns the future of that schedule. */
public interface Scheduler {
    /**
     * Called from the ScheduledFutureImpl constructor, before that future's delegate field is
     * assigned.
     */
    ScheduledFuture schedule(TaskHolder serviceTaskHolder);
}
