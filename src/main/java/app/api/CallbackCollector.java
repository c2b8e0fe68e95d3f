/*
 * Hands the AdSettings from a Result, fixed at construction, to an ActivityActionHandler when that
 * Result succeeded with a non-null value. It is launched with a CoroutineScope as its first
 * argument, which it never uses.
 */
package app.api;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import app.booking.item.AdSettings;
import app.coroutine.ActivityActionHandler;
import app.forms.Result;

public final class CallbackCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Result state;
    public final ActivityActionHandler action;

    public CallbackCollector(Result result, ActivityActionHandler activityActionHandler, Continuation continuation) {
        super(2, continuation);
        this.state = result;
        this.action = activityActionHandler;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value (the scope) is dropped; the copy keeps the same Result and handler,
        // so every run reports the same outcome.
        return new CallbackCollector(this.state, this.action, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        CallbackCollector callbackCollector = (CallbackCollector) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        callbackCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object state) {
        ResultKt.throwOnFailure(state);
        Result result = this.state;
        // Both checks must pass: a failure, or a success whose value is null, leaves the handler
        // uncalled.
        if (result.isSuccessful()) {
            AdSettings adSettings = (AdSettings) result.getValue();
            if (adSettings != null) {
                this.action.invoke(adSettings);
            }
        }
        return Unit.INSTANCE;
    }
}
