package app.api;

import app.config2.ListApi;
import app.coroutine.SelectorDispatchFunction;

public final class ListViewModel extends BaseEventViewModel {
    public final J0.i0_2 listState;

    public ListViewModel() {
        // Starts ListApi.list on construction and routes its result through ListMapContinuation.
        runAction(new SelectorDispatchFunction(1, ListApi.INSTANCE, ListApi.class, "list", "list(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 9), true, new ListMapContinuation(this, null));
        this.listState = J0.d_2.P(N7.v_2.V, J0.V_2.a0);
    }
}
