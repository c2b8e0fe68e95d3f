/*
 * Holds filter, list and sequence state plus a channel of capacity 0 with BufferOverflow.SUSPEND,
 * so nothing is buffered and a send suspends until a receiver takes the element.
 */
package app.api;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.Channel;
import app.flow2.SequenceCounter;
import app.forms.FilterState;
import app.forms.ItemListState;

public final class ChannelViewModel extends BaseEventViewModel {
    public final FilterState filterState = new FilterState(null, null, 7);
    public final Channel channel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    public final ItemListState itemListState = new ItemListState();
    public final SequenceCounter sequenceCounter = new SequenceCounter();
}
