/*
 * Copies a coupon request result into CouponViewModel. The GameData code becomes the input code,
 * its message becomes couponCode, and the Result's own message becomes the error. The create
 * method stores the incoming Result in L$0, and invoke runs invokeSuspend on that fresh instance,
 * so each call handles only its own result.
 */
package app.api;

import app.booking.item.GameData;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.forms.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ErrorDisplayContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final CouponViewModel this$0;

    public ErrorDisplayContinuation(CouponViewModel $receiver, Continuation $completion) {
        super(2, $completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        ErrorDisplayContinuation continuation = new ErrorDisplayContinuation(this.this$0, $completion);
        continuation.L$0 = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object result, Object completion) {
        return ((ErrorDisplayContinuation) create((Result) result, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the coroutine resumed with a failure, before the stored Result is read at
        // all.
        ResultKt.throwOnFailure($result);
        Result result = (Result) this.L$0;
        GameData data = (GameData) result.getValue();
        String message = null;
        String code;
        // When there is no value, both the input code and couponCode become empty strings instead
        // of null.
        if (data != null) {
            code = data.getCode();
        } else {
            code = null;
        }
        String empty = "";
        String inputCode = code == null ? "" : code;
        CouponViewModel viewModel = this.this$0;
        viewModel.setInputCode(inputCode);
        GameData data2 = (GameData) result.getValue();
        if (data2 != null) {
            message = data2.getMessage();
        }
        String couponText = message != null ? message : empty;
        viewModel.couponCode.setValue(couponText);
        // Success is not checked here, so the Result's message is written as the error in every
        // case and replaces any earlier one.
        viewModel.setError(result.getMessage());
        return Unit.INSTANCE;
    }
}
