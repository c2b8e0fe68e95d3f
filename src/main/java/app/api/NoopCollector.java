package app.api;

import Y4.m5_2;
import app.forms.Result;

/**
 * Consumes collected results and discards them.
 */
public final class NoopCollector extends S7.i_2 implements Z7.e_2 {
    public NoopCollector(int arity, Q7.e_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Q7.e_2 h(Q7.e_2 continuation, Object value) {
        // Always passes arity 2, whatever arity this instance was built with.
        return new NoopCollector(2, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        NoopCollector noopCollector = (NoopCollector) h((Q7.e_2) continuation, (Result) value);
        M7.q_2 unit = M7.q_2.a;
        noopCollector.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object state) {
        m5_2.b(state);
        return M7.q_2.a;
    }
}
