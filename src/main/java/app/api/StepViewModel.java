/*
 * Drives a two-page flow of a form at step 0 and a result at step 1. It holds a loading flag, the
 * last ResultMessageData and an actions list. ResultStepContinuation stores a successful result
 * and sets step 1, which makes formVisible false.
 */
package app.api;

import androidx.compose.runtime.SnapshotIntStateKt;
import app.booking.item.ResultMessageData;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import app.coroutine.DispatchingSuspendLambda;
import app.forms.ItemListState;

public final class StepViewModel extends BaseEventViewModel {
    public final ItemListState actions;
    public final MutableState loading;
    public final MutableState resultState;
    public final MutableIntState step = SnapshotIntStateKt.mutableIntStateOf(0);
    /** Whether the form page (step 0) is the one shown. */
    public final androidx.compose.runtime.State<Boolean> formVisible = SnapshotStateKt.derivedStateOf(() -> step.getIntValue() == 0);

    public StepViewModel() {
        SnapshotMutationPolicy composeStateKey = SnapshotStateKt.structuralEqualityPolicy();
        this.loading = SnapshotStateKt.mutableStateOf(false, composeStateKey);
        this.resultState = SnapshotStateKt.mutableStateOf(new ResultMessageData(), composeStateKey);
        this.actions = new ItemListState();
        // The actions list starts loading during construction, before any screen reads the view
        // model.
        runWithCallback(this.actions, true, new DispatchingSuspendLambda(this, null, 3));
    }
}
