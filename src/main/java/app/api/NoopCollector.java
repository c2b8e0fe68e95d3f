/*
 * Accepts each Result and does nothing with it beyond rethrowing a failed resume value, so results
 * are consumed without effect.
 */
package app.api;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import app.forms.Result;

public final class NoopCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public NoopCollector(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The arity passed to the first instance is not carried over; every copy made here uses 2,
        // and the Result is dropped.
        return new NoopCollector(2, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        NoopCollector noopCollector = (NoopCollector) create((Result) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        noopCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object state) {
        ResultKt.throwOnFailure(state);
        return Unit.INSTANCE;
    }
}
