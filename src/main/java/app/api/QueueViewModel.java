/*
 * Holds a sequence counter and an item list for a queue screen, both created with the view model.
 */
package app.api;

import app.flow2.SequenceCounter;
import app.forms.ItemListState;

public final class QueueViewModel extends BaseEventViewModel {
    public final SequenceCounter sequenceCounter = new SequenceCounter();
    public final ItemListState queue = new ItemListState();

    public QueueViewModel() {
    }
}
