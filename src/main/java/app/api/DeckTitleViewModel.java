/*
 * Holds state for a deck title screen: a sequence counter, a filter and an item list, plus a title
 * string. The title is reassignable and starts empty.
 */
package app.api;

import app.flow2.SequenceCounter;
import app.forms.FilterState;
import app.forms.ItemListState;

public final class DeckTitleViewModel extends BaseEventViewModel {
    public final SequenceCounter sequenceCounter = new SequenceCounter();
    public final FilterState pool = new FilterState(null, null, 7);
    public final ItemListState queue = new ItemListState();
    public String title;

    public DeckTitleViewModel() {
        this.title = "";
    }
}
