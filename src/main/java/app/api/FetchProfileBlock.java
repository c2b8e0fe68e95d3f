/*
 * Stores the list from each Result into a SelectionViewModel2: setItems publishes Parcel-made
 * copies to its item flow, then the items field keeps the original list.
 */
package app.api;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import app.forms.Result;

import java.util.List;

public final class FetchProfileBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final SelectionViewModel2 viewModel;

    public FetchProfileBlock(SelectionViewModel2 selectionViewModel2, Continuation continuation) {
        super(2, continuation);
        this.viewModel = selectionViewModel2;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        FetchProfileBlock fetchProfileBlock = new FetchProfileBlock(this.viewModel, continuation);
        // The Result given to create is kept here for invokeSuspend, which only receives the
        // resume value.
        fetchProfileBlock.result = value;
        return fetchProfileBlock;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        FetchProfileBlock fetchProfileBlock = (FetchProfileBlock) create((Result) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        fetchProfileBlock.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object state) {
        ResultKt.throwOnFailure(state);
        List list = (List) ((Result) this.result).getValue();
        // A null value is replaced with EmptyList.INSTANCE, so setItems never receives null.
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        SelectionViewModel2 selectionViewModel2 = this.viewModel;
        // setItems runs first, so if its Parcel copy throws, items still holds the previous list.
        // Example: a three-element list yields three copies in the flow while items refers to the
        // same three originals.
        selectionViewModel2.setItems(list);
        selectionViewModel2.items = list;
        return Unit.INSTANCE;
    }
}
