/*
 * Holds list and sequence state plus a query string that is null until assigned.
 */
package app.api;

import app.flow2.SequenceCounter;
import app.forms.ItemListState;

public final class ReferenzeViewModel extends BaseEventViewModel {
    public final ItemListState itemListState = new ItemListState();
    public final SequenceCounter sequenceCounter = new SequenceCounter();
    public String query;
}
