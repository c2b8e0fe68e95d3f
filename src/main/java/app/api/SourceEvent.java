package app.api;

/**
 * Event wrapping a Z7.c_2 source, with the same shape as TokenEvent.
 */
public final class SourceEvent extends Event {
    public final Z7.c_2 source;

    public SourceEvent(Z7.c_2 source) {
        this.source = source;
    }
}
