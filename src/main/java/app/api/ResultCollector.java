package app.api;

import Y4.m5_2;
import app.booking.item.PasswordRecoveryData;
import app.forms.Result;

/**
 * Navigates the login view model to a MessageAction after a successful password recovery.
 */
public final class ResultCollector extends S7.i_2 implements Z7.e_2 {
    public Object result;
    public final LoginViewModel viewModel;

    public ResultCollector(LoginViewModel loginViewModel, Q7.e_2 continuation) {
        super(2, continuation);
        this.viewModel = loginViewModel;
    }

    @Override
    public final Q7.e_2 h(Q7.e_2 continuation, Object value) {
        ResultCollector resultCollector = new ResultCollector(this.viewModel, continuation);
        resultCollector.result = value;
        return resultCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ResultCollector resultCollector = (ResultCollector) h((Q7.e_2) continuation, (Result) value);
        M7.q_2 unit = M7.q_2.a;
        resultCollector.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object state) {
        m5_2.b(state);
        Result result = (Result) this.result;
        // A failed result, or a successful one with no value, causes no navigation.
        if (result.isSuccessful()) {
            PasswordRecoveryData passwordRecoveryData = (PasswordRecoveryData) result.getValue();
            if (passwordRecoveryData != null) {
                // MessageAction takes the message first and the title second. Swapping the
                // arguments swaps the two texts.
                this.viewModel.navigate(new MessageAction(passwordRecoveryData.message, passwordRecoveryData.title));
            }
        }
        return M7.q_2.a;
    }
}
