/*
 * Passes a successful ResultMessageData to an ActivityActionHandler callback. The create method
 * keeps the Result in L$0, and invoke runs invokeSuspend on that new instance.
 */
package app.api;

import app.booking.item.ResultMessageData;
import kotlin.ResultKt;
import app.coroutine.ActivityActionHandler;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.forms.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ResultCallbackContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final ActivityActionHandler $callback;

    public ResultCallbackContinuation(ActivityActionHandler $callback2, Continuation $completion) {
        super(2, $completion);
        this.$callback = $callback2;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        ResultCallbackContinuation continuation = new ResultCallbackContinuation(this.$callback, $completion);
        continuation.L$0 = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object result, Object completion) {
        return ((ResultCallbackContinuation) create((Result) result, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        Result result = (Result) this.L$0;
        // A failure, or a success without data, does not call the callback at all.
        if (result.isSuccessful()) {
            ResultMessageData data = (ResultMessageData) result.getValue();
            if (data != null) {
                this.$callback.invoke(data);
            }
        }
        return Unit.INSTANCE;
    }
}
