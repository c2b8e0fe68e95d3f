/*
 * Stores a successful ResultMessageData in StepViewModel and moves it from the form to step 1. The
 * create method keeps the Result in L$0, and invoke runs invokeSuspend on the new instance.
 */
package app.api;

import app.booking.item.ResultMessageData;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.forms.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ResultStepContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final StepViewModel this$0;

    public ResultStepContinuation(StepViewModel $receiver, Continuation $completion) {
        super(2, $completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        ResultStepContinuation continuation = new ResultStepContinuation(this.this$0, $completion);
        continuation.L$0 = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object result, Object completion) {
        return ((ResultStepContinuation) create((Result) result, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        Result result = (Result) this.L$0;
        ResultMessageData data = (ResultMessageData) result.getValue();
        // Both a successful result and a value are required. Otherwise the step and the stored
        // result stay as they were.
        if (result.isSuccessful() && data != null) {
            StepViewModel viewModel = this.this$0;
            viewModel.resultState.setValue(data);
            // Leaving step 0 also turns StepViewModel.formVisible to false, because that state is
            // derived from the step.
            viewModel.step.setValue(1);
        }
        return Unit.INSTANCE;
    }
}
