/*
 * Reports a fixed Result to a RecoveryCallback: the message is always passed, the SignupListData
 * value only when the Result succeeded. The scope it is launched with is ignored, and create
 * copies the same callback and Result.
 */
package app.api;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import app.booking.item.SignupListData;
import app.forms.Result;
import app.ui.RecoveryCallback;

public final class InputCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecoveryCallback callback;
    public final Result result;

    public InputCollector(RecoveryCallback recoveryCallback, Result result, Continuation continuation) {
        super(2, continuation);
        this.callback = recoveryCallback;
        this.result = result;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new InputCollector(this.callback, this.result, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        InputCollector inputCollector = (InputCollector) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        inputCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object state) {
        ResultKt.throwOnFailure(state);
        Result result = this.result;
        String message = result.getMessage();
        SignupListData data = (SignupListData) result.getValue();
        // On failure the callback gets the message with null data; on success it gets both, and
        // the data may still be null if the Result held none.
        this.callback.invoke(message, result.isSuccessful() ? data : null);
        return Unit.INSTANCE;
    }
}
