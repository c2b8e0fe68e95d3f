package app.api;

import kotlin.jvm.functions.Function1;

/**
 * Event wrapping a Function1 source, with the same shape as SourceEvent.
 */
public final class TokenEvent extends Event {
    public final Function1 source;

    public TokenEvent(Function1 source) {
        this.source = source;
    }
}
