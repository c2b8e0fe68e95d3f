/*
 * Stores a successful ResultMessageData in a SettingsViewModel and sets its counter to 1; other
 * results leave both untouched. Each run comes from create, which gives a fresh instance holding
 * the Result.
 */
package app.api;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import app.booking.item.ResultMessageData;
import app.forms.Result;

public final class ScanCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final SettingsViewModel viewModel;

    public ScanCollector(SettingsViewModel settingsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ScanCollector scanCollector = new ScanCollector(this.viewModel, continuation);
        // Needed because invokeSuspend reads the Result from this field, not from its argument.
        scanCollector.result = value;
        return scanCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ScanCollector scanCollector = (ScanCollector) create((Result) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        scanCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object state) {
        ResultKt.throwOnFailure(state);
        Result result = (Result) this.result;
        ResultMessageData resultMessageData = (ResultMessageData) result.getValue();
        // The value is read before the success check but only used when both hold; a success with
        // a null value changes nothing.
        if (result.isSuccessful() && resultMessageData != null) {
            SettingsViewModel settingsViewModel = this.viewModel;
            // The message is stored before counter.setIntValue(1) is called, so anything reacting to the
            // counter reads the new message.
            settingsViewModel.messageState.setValue(resultMessageData);
            // Nothing here resets the counter, so later successes keep writing 1 over 1.
            settingsViewModel.counter.setIntValue(1);
        }
        return Unit.INSTANCE;
    }
}
