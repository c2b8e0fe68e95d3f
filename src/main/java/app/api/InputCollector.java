package app.api;

import Y4.m5_2;
import app.booking.item.SignupListData;
import app.forms.Result;
import app.ui.RecoveryCallback;

/**
 * Delivers an already-known result to the recovery callback. The collected value is ignored, and h
 * carries the same stored result into each new instance.
 */
public final class InputCollector extends S7.i_2 implements Z7.e_2 {
    public final RecoveryCallback callback;
    public final Result result;

    public InputCollector(RecoveryCallback recoveryCallback, Result result, Q7.e_2 continuation) {
        super(2, continuation);
        this.callback = recoveryCallback;
        this.result = result;
    }

    @Override
    public final Q7.e_2 h(Q7.e_2 continuation, Object value) {
        return new InputCollector(this.callback, this.result, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        InputCollector inputCollector = (InputCollector) h((Q7.e_2) continuation, (j8.x_2) value);
        M7.q_2 unit = M7.q_2.a;
        inputCollector.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object state) {
        m5_2.b(state);
        Result result = this.result;
        String message = result.getMessage();
        SignupListData data = (SignupListData) result.getValue();
        // The message is always passed, even on failure. The data is passed only for a successful
        // result and is otherwise null.
        this.callback.invoke(message, result.isSuccessful() ? data : null);
        return M7.q_2.a;
    }
}
