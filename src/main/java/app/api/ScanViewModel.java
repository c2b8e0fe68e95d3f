/*
 * Holds a flag, an item list, a counter and a message as Compose state, and starts its load from
 * the constructor. ViewModelCollector later fills messageState and sets counter to 1.
 */
package app.api;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import app.booking.item.ResultMessageData;
import app.coroutine.DispatchingSuspendLambda;
import app.forms.ItemListState;

public final class ScanViewModel extends BaseEventViewModel {
    public final MutableState flagState;
    public final ItemListState itemListState;
    public final MutableIntState counter;
    public final MutableState messageState;

    public ScanViewModel() {
        Boolean bool = Boolean.FALSE;
        // One structural-equality policy serves both MutableStates, so writing a value equal to
        // the current one does not register a change.
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        this.flagState = SnapshotStateKt.mutableStateOf(bool, policy);
        this.itemListState = new ItemListState();
        this.counter = SnapshotIntStateKt.mutableIntStateOf(0);
        this.messageState = SnapshotStateKt.mutableStateOf(new ResultMessageData(), policy);
        // Runs last, after every field is set, so the started work sees initialized state.
        runWithCallback(this.itemListState, true, new DispatchingSuspendLambda(this, null, 11));
    }
}
