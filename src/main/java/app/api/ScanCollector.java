package app.api;

import Y4.m5_2;
import app.booking.item.ResultMessageData;
import app.forms.Result;

/**
 * Publishes a successful result message into SettingsViewModel, the same way ViewModelCollector
 * does for ScanViewModel.
 */
public final class ScanCollector extends S7.i_2 implements Z7.e_2 {
    public Object result;
    public final SettingsViewModel viewModel;

    public ScanCollector(SettingsViewModel settingsViewModel, Q7.e_2 continuation) {
        super(2, continuation);
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Q7.e_2 h(Q7.e_2 continuation, Object value) {
        ScanCollector scanCollector = new ScanCollector(this.viewModel, continuation);
        scanCollector.result = value;
        return scanCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ScanCollector scanCollector = (ScanCollector) h((Q7.e_2) continuation, (Result) value);
        M7.q_2 unit = M7.q_2.a;
        scanCollector.l(unit);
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
            SettingsViewModel settingsViewModel = this.viewModel;
            // The message is stored before counter.h(1) is called, so anything reacting to the
            // counter reads the new message.
            settingsViewModel.messageState.setValue(resultMessageData);
            settingsViewModel.counter.h(1);
        }
        return M7.q_2.a;
    }
}
