package app.api;

import Y4.m5_2;
import app.forms.Result;
import app.profile.ui.ProfileAction;

/**
 * Runs the profile action once for each collected result, but only when that result succeeded.
 */
public final class ActionCollector extends S7.i_2 implements Z7.e_2 {
    public Object result;
    public final ProfileAction action;

    public ActionCollector(ProfileAction profileAction, Q7.e_2 continuation) {
        super(2, continuation);
        this.action = profileAction;
    }

    @Override
    public final Q7.e_2 h(Q7.e_2 continuation, Object value) {
        ActionCollector actionCollector = new ActionCollector(this.action, continuation);
        actionCollector.result = value;
        return actionCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ActionCollector actionCollector = (ActionCollector) h((Q7.e_2) continuation, (Result) value);
        M7.q_2 unit = M7.q_2.a;
        actionCollector.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object state) {
        m5_2.b(state);
        // Failed results are dropped. The action takes no argument, so the result's value is never
        // read.
        if (((Result) this.result).isSuccessful()) {
            this.action.invoke();
        }
        return M7.q_2.a;
    }
}
