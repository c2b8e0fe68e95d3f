package app.api;

import app.booking.item.ResultMessageData;
import app.coroutine.DispatchingSuspendLambda;
import app.forms.ItemListState;

public final class ScanViewModel extends BaseEventViewModel {
    public final J0.i0_2 flagState;
    public final ItemListState itemListState;
    public final J0.f0_2 counter;
    public final J0.i0_2 messageState;

    /**
     * messageState starts as an empty ResultMessageData and the counter starts at 0.
     */
    public ScanViewModel() {
        Boolean bool = Boolean.FALSE;
        J0.V_2 policy = J0.V_2.a0;
        this.flagState = J0.d_2.P(bool, policy);
        this.itemListState = new ItemListState();
        this.counter = J0.d_2.O(0);
        this.messageState = J0.d_2.P(new ResultMessageData(), policy);
        // Runs last, after every field is assigned, so the lambda never sees an unset field.
        runWithCallback(this.itemListState, true, new DispatchingSuspendLambda(this, null, 11));
    }
}
