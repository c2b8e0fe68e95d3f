/*
 * An Event that carries a single boolean flag, set once at construction.
 */
package app.api;

public final class FlagEvent extends Event {
    public final boolean enabled;

    public FlagEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
