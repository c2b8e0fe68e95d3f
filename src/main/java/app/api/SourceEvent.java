package app.api;

import kotlin.jvm.functions.Function1;

/**
 * Event wrapping a Function1 source, with the same shape as TokenEvent.
 */
public final class SourceEvent extends Event {
    public final Function1 source;

    public SourceEvent(Function1 source) {
        this.source = source;
    }
}
