/*
 * Holds state for a card deck screen: a filter, a sequence counter and an item list, all created
 * once with the view model.
 */
package app.api;

import app.flow2.SequenceCounter;
import app.forms.FilterState;
import app.forms.ItemListState;

public final class CardDeckViewModel extends BaseEventViewModel {
    public final FilterState pool = new FilterState(null, null, 7);
    public final SequenceCounter sequenceCounter = new SequenceCounter();
    public final ItemListState queue = new ItemListState();
}
