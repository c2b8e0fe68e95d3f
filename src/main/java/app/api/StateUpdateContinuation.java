/*
 * Stores a successful ResultMessageData in PlayViewModel and moves the flow to step 4. The create
 * method keeps the Result in L$0, and invoke runs invokeSuspend on the new instance.
 */
package app.api;

import app.booking.item.ResultMessageData;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.forms.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class StateUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final PlayViewModel this$0;

    public StateUpdateContinuation(PlayViewModel $receiver, Continuation $completion) {
        super(2, $completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        StateUpdateContinuation continuation = new StateUpdateContinuation(this.this$0, $completion);
        continuation.L$0 = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object result, Object completion) {
        return ((StateUpdateContinuation) create((Result) result, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        Result result = (Result) this.L$0;
        ResultMessageData data = (ResultMessageData) result.getValue();
        // Both a successful result and a value are required. Otherwise resultState and the step
        // are left as they were.
        if (result.isSuccessful() && data != null) {
            PlayViewModel viewModel = this.this$0;
            viewModel.resultState.setValue(data);
            viewModel.setStep(4);
        }
        return Unit.INSTANCE;
    }
}
