/*
 * Handles the result of playing a coupon in CouponViewModel. On success it clears the error, the
 * input code and couponCode, then opens GameResultActivity with the returned GameResultData. On
 * failure it shows the server message, or a string resource when that message is blank. The create
 * method stores the Result in L$0, and invoke runs invokeSuspend on that new instance.
 */
package app.api;

import it.nbf.galvebex.R;
import app.booking.item.GameResultData;
import kotlin.ResultKt;
import app.coroutine.ActivityActionHandler;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.forms.Result;
import app.flow2.UtilsKt;
import it.nbf.galvebex.view.game.GameResultActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class GameResultContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final CouponViewModel this$0;

    public GameResultContinuation(CouponViewModel $receiver, Continuation $completion) {
        super(2, $completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        GameResultContinuation continuation = new GameResultContinuation(this.this$0, $completion);
        continuation.L$0 = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object result, Object completion) {
        return ((GameResultContinuation) create((Result) result, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        Result result = (Result) this.L$0;
        boolean successful = result.isSuccessful();
        CouponViewModel viewModel = this.this$0;
        if (successful) {
            // The three fields are cleared before navigating, so no part of the old entry stays in
            // the view model after a successful play.
            viewModel.setError("");
            viewModel.setInputCode("");
            viewModel.couponCode.setValue("");
            GameResultData data = (GameResultData) result.getValue();
            // A success without data still clears the fields, but nothing is opened.
            if (data != null) {
                // The handler is given the view model, kind 4 and the result data, and travels
                // with the request for GameResultActivity.
                viewModel.navigate(new NavigationRequest(GameResultActivity.class, new ActivityActionHandler(viewModel, 4, data)));
            }
        } else {
            String message = result.getMessage();
            // A blank server message falls back to a string resource
            viewModel.setError(StringsKt.isBlank(message) ? UtilsKt.getAppString(R.string.error_game_play) : message);
        }
        return Unit.INSTANCE;
    }
}
