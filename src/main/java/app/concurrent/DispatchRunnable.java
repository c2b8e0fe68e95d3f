/*
 * Runs on the scheduled executor and forwards the task to the delegate executor of the
 * StartActivityEffect, choosing how the CallbackRunnable reports the outcome to the owner's
 * future.
 */
package app.concurrent;

import config.TaskHolder;

/** Hands the task over to the executor's delegate, wrapped in a {@link CallbackRunnable}. */
public final class DispatchRunnable implements Runnable {

    public final int m;
    public  final Runnable task;
    public final TaskHolder listener;
    public final StartActivityEffect scheduler;
    
    public DispatchRunnable(StartActivityEffect scheduler, Runnable task, TaskHolder owner, int m) {
        this.m = m;
        this.scheduler = scheduler;
        this.task = task;
        this.listener = owner;
    }

    @Override
    public void run() {
        // Modes are remapped: 0 stays 0 (record and rethrow), 1 becomes 2 (complete the future),
        // anything else becomes 1 (record only); RepeatingScheduler passes 2, which lands in the
        // default branch.
        switch (m){
            case 0 -> {
                var socar = scheduler;
                socar.delegate.execute(new CallbackRunnable(task, listener, 0));
            }
            case 1 -> {
                var socar = scheduler;
                socar.delegate.execute(new CallbackRunnable(task, listener, 2));
            }
            
            default -> {
                var socar = scheduler;
                socar.delegate.execute(new CallbackRunnable(task, listener, 1));
            }
        }
    }
}
