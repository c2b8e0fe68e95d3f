package app.concurrent;

import config.TaskHolder;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Future whose work is scheduled by a {@link Scheduler}; delay, ordering and cancellation are
 * forwarded to the future returned by that scheduler.
 */
public final class ScheduledFutureImpl extends V1.h_2 implements ScheduledFuture {
    public final ScheduledFuture delegate;

    public ScheduledFutureImpl(Scheduler scheduler) {
        // The holder carries this object, so the scheduler receives it before delegate is set.
        delegate = scheduler.schedule(
                new TaskHolder(
                        29,
                        this
                )
        );
    }

    @Override
    public final void c(){
        // Interrupts only when V is a V1.a_2 whose a is true; otherwise false.
        delegate.cancel(V instanceof V1.a_2 && ((V1.a_2) V).a);
    }

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException for anything that is not a Delayed.
        Delayed sf = (Delayed) o;
        
        return delegate.compareTo(sf);
    }

    @Override
    public long getDelay(TimeUnit unit) {
        return delegate.getDelay(unit);
    }
}
