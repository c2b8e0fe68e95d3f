/*
 * Forwards every Result to ItemListState.applyResponse, along with the replace flag chosen when
 * the collector was built. create makes a new instance holding the same state and flag, and invoke
 * runs it at once.
 */
package app.api;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import app.forms.ItemListState;
import app.forms.Result;

public final class SearchCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final ItemListState itemListState;
    public final boolean replace;

    public SearchCollector(ItemListState itemListState, boolean replace, Continuation continuation) {
        super(2, continuation);
        this.itemListState = itemListState;
        this.replace = replace;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SearchCollector searchCollector = new SearchCollector(this.itemListState, this.replace, continuation);
        // Kept for invokeSuspend, which reads the Result from this field rather than from its
        // argument.
        searchCollector.result = value;
        return searchCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        SearchCollector searchCollector = (SearchCollector) create((Result) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        searchCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object state) {
        ResultKt.throwOnFailure(state);
        // Success and failure alike reach applyResponse; nothing here filters them.
        this.itemListState.applyResponse((Result) this.result, this.replace);
        return Unit.INSTANCE;
    }
}
