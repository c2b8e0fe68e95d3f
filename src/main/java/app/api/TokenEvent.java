package app.api;

/**
 * Event wrapping a Z7.c_2 source, with the same shape as SourceEvent.
 */
public final class TokenEvent extends Event {
    public final Z7.c_2 source;

    public TokenEvent(Z7.c_2 source) {
        this.source = source;
    }
}
