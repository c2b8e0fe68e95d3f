/*
 * Stores coupon info returned by a request in GameInfoViewModel.gameInfoState. The create method
 * keeps the Result in L$0 for a new instance, and invoke then runs invokeSuspend on it.
 */
package app.api;

import app.booking.item.CouponInfo;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.forms.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class GameInfoContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final GameInfoViewModel this$0;

    public GameInfoContinuation(GameInfoViewModel $receiver, Continuation $completion) {
        super(2, $completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        GameInfoContinuation continuation = new GameInfoContinuation(this.this$0, $completion);
        continuation.L$0 = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object result, Object completion) {
        return ((GameInfoContinuation) create((Result) result, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        Result result = (Result) this.L$0;
        // A failed result, or a successful one without a value, leaves gameInfoState unchanged. It
        // therefore keeps the last info, or the initial empty CouponInfo.
        if (result.isSuccessful()) {
            CouponInfo info = (CouponInfo) result.getValue();
            if (info != null) {
                this.this$0.gameInfoState.setValue(info);
            }
        }
        return Unit.INSTANCE;
    }
}
