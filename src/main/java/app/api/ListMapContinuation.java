/*
 * Turns the HelpData list from a ListViewModel request into a list of each item's image and stores
 * it in itemsState. The create method keeps the Result in L$0, and invoke runs invokeSuspend on
 * that new instance.
 */
package app.api;

import app.booking.item.HelpData;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.forms.Result;
import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ListMapContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final ListViewModel this$0;

    public ListMapContinuation(ListViewModel $receiver, Continuation $completion) {
        super(2, $completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        ListMapContinuation continuation = new ListMapContinuation(this.this$0, $completion);
        continuation.L$0 = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object result, Object completion) {
        return ((ListMapContinuation) create((Result) result, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        List items = (List) ((Result) this.L$0).getValue();
        Object obj;
        if (items != null) {
            Iterable iterable = (Iterable) items;
            // collectionSizeOrDefault gives the list's size, or 10 for a plain iterable, so the
            // list is presized for one image per item.
            ArrayList images = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            obj = images;
            // Every element must be HelpData, or the cast fails. The images keep the items' order,
            // so three items give a three-element list of their images.
            for (HelpData item : (Iterable<HelpData>) iterable) {
                images.add(item.image);
            }
        } else {
            obj = null;
        }
        // Success is not checked. Any result without a value, failed or not, sets itemsState to an
        // empty list.
        Object value = obj == null ? EmptyList.INSTANCE : obj;
        this.this$0.itemsState.setValue(value);
        return Unit.INSTANCE;
    }
}
