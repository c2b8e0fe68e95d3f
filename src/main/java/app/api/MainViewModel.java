/*
 * Starts loading into its ItemListState when constructed.
 */
package app.api;

import app.flow2.SequenceCounter;
import app.forms.ItemListState;

public final class MainViewModel extends BaseEventViewModel {
    public final ItemListState itemListState = new ItemListState();
    public final SequenceCounter sequenceCounter = new SequenceCounter();

    public MainViewModel() {
        // Field initializers run before this, so itemListState exists when handed over.
        runWithCallback(this.itemListState, true, new BookingLoader(this, false, null, 0));
    }
}
