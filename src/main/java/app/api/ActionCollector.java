/*
 * Runs a ProfileAction once for each successful Result it is handed, and ignores failed ones. Each
 * call goes through create, which makes a fresh instance carrying the Result, then runs
 * invokeSuspend on it directly.
 */
package app.api;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import app.forms.Result;
import app.profile.ui.ProfileAction;

public final class ActionCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final ProfileAction action;

    public ActionCollector(ProfileAction profileAction, Continuation continuation) {
        super(2, continuation);
        this.action = profileAction;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ActionCollector actionCollector = new ActionCollector(this.action, continuation);
        // The Result passed to create is parked here so invokeSuspend, which receives only the
        // resume value, can read it.
        actionCollector.result = value;
        return actionCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ActionCollector actionCollector = (ActionCollector) create((Result) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        actionCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object state) {
        ResultKt.throwOnFailure(state);
        // A failed Result does nothing: no callback and no error.
        if (((Result) this.result).isSuccessful()) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
