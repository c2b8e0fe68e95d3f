/*
 * Copies a successful ResultMessageData into a ScanViewModel and sets its counter to 1, the same
 * steps ScanCollector performs for SettingsViewModel. Failures and empty successes change nothing.
 */
package app.api;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import app.booking.item.ResultMessageData;
import app.forms.Result;

public final class ViewModelCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final ScanViewModel viewModel;

    public ViewModelCollector(ScanViewModel scanViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = scanViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ViewModelCollector viewModelCollector = new ViewModelCollector(this.viewModel, continuation);
        // invokeSuspend takes the Result from here, since its own argument is just the resume
        // value checked by throwOnFailure.
        viewModelCollector.result = value;
        return viewModelCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A fresh instance per call keeps one Result from overwriting another; invokeSuspend's
        // return is dropped and Unit returned.
        ViewModelCollector viewModelCollector = (ViewModelCollector) create((Result) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        viewModelCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object state) {
        ResultKt.throwOnFailure(state);
        Result result = (Result) this.result;
        ResultMessageData resultMessageData = (ResultMessageData) result.getValue();
        // Example: a success holding a message writes it and sets counter from 0 to 1; a success
        // holding null, or any failure, writes nothing.
        if (result.isSuccessful() && resultMessageData != null) {
            ScanViewModel scanViewModel = this.viewModel;
            // The message is stored before counter.setIntValue(1) is called, so anything reacting to the
            // counter reads the new message.
            scanViewModel.messageState.setValue(resultMessageData);
            scanViewModel.counter.setIntValue(1);
        }
        return Unit.INSTANCE;
    }
}
