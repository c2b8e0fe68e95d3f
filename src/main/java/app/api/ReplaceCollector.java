/*
 * Passes each Result to ItemListState.applyResponse together with a replace flag fixed at
 * construction. Each call runs on a fresh copy from create, which keeps the same list state and
 * flag.
 */
package app.api;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import app.forms.ItemListState;
import app.forms.Result;

public final class ReplaceCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final ItemListState itemListState;
    public final boolean replace;

    public ReplaceCollector(ItemListState itemListState, boolean replace, Continuation continuation) {
        super(2, continuation);
        this.itemListState = itemListState;
        this.replace = replace;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ReplaceCollector replaceCollector = new ReplaceCollector(this.itemListState, this.replace, continuation);
        // The Result is stored on the copy because invokeSuspend receives only the resume value,
        // not the Result.
        replaceCollector.result = value;
        return replaceCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ReplaceCollector replaceCollector = (ReplaceCollector) create((Result) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        replaceCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object state) {
        ResultKt.throwOnFailure(state);
        // The same replace value goes with every Result; applyResponse decides how the flag
        // changes the list.
        this.itemListState.applyResponse((Result) this.result, this.replace);
        return Unit.INSTANCE;
    }
}
