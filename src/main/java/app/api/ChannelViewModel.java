package app.api;

import app.flow2.SequenceCounter;
import app.forms.FilterState;
import app.forms.ItemListState;

/**
 * Holds filter, list and sequence state. Nothing starts running on construction.
 */
public final class ChannelViewModel extends BaseEventViewModel {
    public final FilterState filterState = new FilterState(null, null, 7);
    public final l8.c_2 channel = l8.j.a(0, 7, null);
    public final ItemListState itemListState = new ItemListState();
    public final SequenceCounter sequenceCounter = new SequenceCounter();
}
