/*
 * A BaseEventViewModel with no state or logic of its own.
 */
package app.api;

public final class EmptyViewModel2 extends BaseEventViewModel {
    public EmptyViewModel2() {
    }
}
