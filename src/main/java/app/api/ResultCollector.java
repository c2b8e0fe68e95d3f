/*
 * Turns a password-recovery Result into a MessageAction for LoginViewModel.navigate. Success with
 * data shows its message and title; failure shows the Result's message with no title.
 */
package app.api;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import app.booking.item.PasswordRecoveryData;
import app.forms.Result;

public final class ResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final LoginViewModel viewModel;

    public ResultCollector(LoginViewModel loginViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = loginViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ResultCollector resultCollector = new ResultCollector(this.viewModel, continuation);
        // The Result from create is held here because invokeSuspend's own argument is only the
        // resume value.
        resultCollector.result = value;
        return resultCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ResultCollector resultCollector = (ResultCollector) create((Result) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        resultCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object state) {
        ResultKt.throwOnFailure(state);
        Result result = (Result) this.result;
        // A successful one with no value causes no navigation; a failed one shows the server's message.
        if (result.isSuccessful()) {
            PasswordRecoveryData passwordRecoveryData = (PasswordRecoveryData) result.getValue();
            if (passwordRecoveryData != null) {
                // Arguments go message first, then title, matching the order used in the failure
                // branch below.
                this.viewModel.navigate(new MessageAction(passwordRecoveryData.message, passwordRecoveryData.title));
            }
        } else {
            // Objects.toString maps a null message to "", so a failure without a message yields
            // MessageAction("", null) rather than passing null.
            this.viewModel.navigate(new MessageAction(java.util.Objects.toString(result.getMessage(), ""), null));
        }
        return Unit.INSTANCE;
    }
}
