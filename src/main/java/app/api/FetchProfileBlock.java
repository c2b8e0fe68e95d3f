package app.api;

import Y4.m5_2;
import app.forms.Result;

import java.util.List;

/**
 * Pushes a fetched list into SelectionViewModel2. Each call works on a fresh instance that holds
 * the incoming result.
 */
public final class FetchProfileBlock extends S7.i_2 implements Z7.e_2 {
    public Object result;
    public final SelectionViewModel2 viewModel;

    public FetchProfileBlock(SelectionViewModel2 selectionViewModel2, Q7.e_2 continuation) {
        super(2, continuation);
        this.viewModel = selectionViewModel2;
    }

    @Override
    public final Q7.e_2 h(Q7.e_2 continuation, Object value) {
        FetchProfileBlock fetchProfileBlock = new FetchProfileBlock(this.viewModel, continuation);
        fetchProfileBlock.result = value;
        return fetchProfileBlock;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        FetchProfileBlock fetchProfileBlock = (FetchProfileBlock) h((Q7.e_2) continuation, (Result) value);
        M7.q_2 unit = M7.q_2.a;
        fetchProfileBlock.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object state) {
        m5_2.b(state);
        List list = (List) ((Result) this.result).getValue();
        // A null value is replaced with N7.v_2.V, so setItems never receives null.
        if (list == null) {
            list = N7.v_2.V;
        }
        SelectionViewModel2 selectionViewModel2 = this.viewModel;
        // setItems runs first. If it throws, items keeps the previous list.
        selectionViewModel2.setItems(list);
        // items keeps the caller's list, while itemListState gets the copies made by setItems.
        selectionViewModel2.items = list;
        return M7.q_2.a;
    }
}
