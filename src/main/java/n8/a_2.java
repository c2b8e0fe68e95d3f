package n8;

import java.util.concurrent.CancellationException;

/**
 * Cancellation used to end collection early; V records the collector that raised it.
 */
public final class a_2 extends CancellationException {
    /**
     * Transient, so serializing the exception never tries to serialize the collector.
     */
    public final transient m8.h_2 V;

    public a_2(m8.h_2 collector) {
        super("Flow was aborted, no more elements needed");
        this.V = collector;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // no stack trace is kept for this control-flow exception
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
