package app.api;

import app.booking.item.ResultMessageData;
import app.compose.state.ComposeHelpers;
import app.compose.state.ComposeStateKey;
import app.compose.state.MutableIntState2;
import app.compose.state.MutableState2;
import app.coroutine.DispatchingSuspendLambda;
import app.forms.ItemListState;

/**
 * step starts at 0. ResultStepContinuation moves it to 1 after a successful result.
 */
public final class StepViewModel extends BaseEventViewModel {
    public final ItemListState actions;
    public final MutableState2 loading;
    public final MutableState2 resultState;
    public final MutableIntState2 step = ComposeHelpers.createIntState(0);

    public StepViewModel() {
        ComposeStateKey composeStateKey = ComposeStateKey.policy;
        this.loading = ComposeHelpers.createState(false, composeStateKey);
        this.resultState = ComposeHelpers.createState(new ResultMessageData(), composeStateKey);
        this.actions = new ItemListState();
        // Loading into actions starts as soon as the model is built.
        runWithCallback(this.actions, true, new DispatchingSuspendLambda(this, null, 3));
    }
}
