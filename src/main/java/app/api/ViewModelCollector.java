package app.api;

import Y4.m5_2;
import app.booking.item.ResultMessageData;
import app.forms.Result;

/**
 * Publishes a successful result message into ScanViewModel.
 */
public final class ViewModelCollector extends S7.i_2 implements Z7.e_2 {
    public Object result;
    public final ScanViewModel viewModel;

    public ViewModelCollector(ScanViewModel scanViewModel, Q7.e_2 continuation) {
        super(2, continuation);
        this.viewModel = scanViewModel;
    }

    @Override
    public final Q7.e_2 h(Q7.e_2 continuation, Object value) {
        ViewModelCollector viewModelCollector = new ViewModelCollector(this.viewModel, continuation);
        viewModelCollector.result = value;
        return viewModelCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ViewModelCollector viewModelCollector = (ViewModelCollector) h((Q7.e_2) continuation, (Result) value);
        M7.q_2 unit = M7.q_2.a;
        viewModelCollector.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object state) {
        m5_2.b(state);
        Result result = (Result) this.result;
        ResultMessageData resultMessageData = (ResultMessageData) result.getValue();
        // Both checks are required. Failed or empty results leave the previous message and the
        // counter untouched.
        if (result.isSuccessful() && resultMessageData != null) {
            ScanViewModel scanViewModel = this.viewModel;
            // The message is stored before counter.h(1) is called, so anything reacting to the
            // counter reads the new message.
            scanViewModel.messageState.setValue(resultMessageData);
            scanViewModel.counter.h(1);
        }
        return M7.q_2.a;
    }
}
