/*
 * Loads an item list as soon as the view model is built and keeps it in Compose state, next to
 * refreshing and error flags and a sequence counter.
 */
package app.api;

import app.coroutine.DispatchingSuspendLambda;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.MutableState;
import app.flow2.SequenceCounter;
import kotlin.collections.EmptyList;

public final class ItemListViewModel extends BaseEventViewModel {
    public final MutableState error;
    public final SequenceCounter sequenceCounter;
    public final MutableState items;
    public final MutableState refreshing;

    public ItemListViewModel() {
        this.refreshing = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
        this.error = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.items = SnapshotStateKt.mutableStateOf(EmptyList.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());
        this.sequenceCounter = new SequenceCounter();
        // The load starts in the constructor. Items stays an empty list until
        // ListUpdateContinuation writes the result. Nothing shown here changes refreshing or
        // error.
        runAction(new DispatchingSuspendLambda(this, null, 7), true, new ListUpdateContinuation(this, null));
    }
}
