/*
 * Adds no state or behavior to BaseEventViewModel, so it has only what the base class gives.
 */
package app.api;

public final class EmptyViewModel extends BaseEventViewModel {
}
