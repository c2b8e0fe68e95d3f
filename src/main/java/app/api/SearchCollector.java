package app.api;

import Y4.m5_2;
import app.forms.ItemListState;
import app.forms.Result;

/**
 * Applies each collected result to itemListState. The replace flag fixed at construction is passed
 * to applyResponse unchanged.
 */
public final class SearchCollector extends S7.i_2 implements Z7.e_2 {
    public Object result;
    public final ItemListState itemListState;
    public final boolean replace;

    public SearchCollector(ItemListState itemListState, boolean replace, Q7.e_2 continuation) {
        super(2, continuation);
        this.itemListState = itemListState;
        this.replace = replace;
    }

    @Override
    public final Q7.e_2 h(Q7.e_2 continuation, Object value) {
        // Only the result differs per call. itemListState and replace are carried over as they
        // are.
        SearchCollector searchCollector = new SearchCollector(this.itemListState, this.replace, continuation);
        searchCollector.result = value;
        return searchCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        SearchCollector searchCollector = (SearchCollector) h((Q7.e_2) continuation, (Result) value);
        M7.q_2 unit = M7.q_2.a;
        searchCollector.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object state) {
        m5_2.b(state);
        this.itemListState.applyResponse((Result) this.result, this.replace);
        return M7.q_2.a;
    }
}
