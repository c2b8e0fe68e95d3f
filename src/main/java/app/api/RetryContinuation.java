package app.api;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.forms.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Calls the owner's onStop (the coupon requested) after a successful result. A failed result shows its message.
 */
public final class RetryContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final GameViewModel this$0;

    public RetryContinuation(GameViewModel $receiver, Continuation $completion) {
        super(2, $completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        RetryContinuation continuation = new RetryContinuation(this.this$0, $completion);
        continuation.L$0 = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object result, Object completion) {
        return ((RetryContinuation) create((Result) result, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        if (((Result) this.L$0).isSuccessful()) {
            // onStop is read when the result arrives, so the handler set at that moment is the
            // one called.
            this.this$0.onStop.invoke();
        }
        else this.this$0.navigate(new TextMessage(((Result) this.L$0).getMessage()));
        return Unit.INSTANCE;
    }
}
