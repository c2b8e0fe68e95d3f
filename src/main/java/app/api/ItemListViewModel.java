package app.api;

import app.coroutine.DispatchingSuspendLambda;
import app.compose.state.ComposeHelpers;
import app.compose.state.ComposeStateKey;
import app.compose.state.MutableState2;
import app.flow2.SequenceCounter;
import kotlin.collections.EmptyList;

public final class ItemListViewModel extends BaseEventViewModel {
    public final MutableState2 error;
    public final SequenceCounter events2;
    public final MutableState2 items;
    public final MutableState2 refreshing;

    public ItemListViewModel() {
        this.refreshing = ComposeHelpers.createState(false, ComposeStateKey.policy);
        this.error = ComposeHelpers.createState(null, ComposeStateKey.policy);
        this.items = ComposeHelpers.createState(EmptyList.INSTANCE, ComposeStateKey.policy);
        this.events2 = new SequenceCounter();
        // The first load starts from the constructor. Its result reaches items through
        // ListUpdateContinuation.
        runAction(new DispatchingSuspendLambda(this, null, 7), true, new ListUpdateContinuation(this, null));
    }
}
