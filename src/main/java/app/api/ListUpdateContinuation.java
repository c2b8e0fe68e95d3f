/*
 * Writes a list result into ItemListViewModel.items, the last step of the load that view model
 * starts in its constructor.
 */
package app.api;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.forms.Result;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ListUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final ItemListViewModel this$0;

    public ListUpdateContinuation(ItemListViewModel $receiver, Continuation $completion) {
        super(2, $completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        ListUpdateContinuation continuation = new ListUpdateContinuation(this.this$0, $completion);
        continuation.L$0 = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object result, Object completion) {
        return ((ListUpdateContinuation) create((Result) result, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        List items = (List) ((Result) this.L$0).getValue();
        // Success is not checked. A result with no value sets an empty list, replacing any items
        // shown before.
        List list = items == null ? EmptyList.INSTANCE : items;
        this.this$0.items.setValue(list);
        return Unit.INSTANCE;
    }
}
