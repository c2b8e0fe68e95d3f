package app.api;

import Y4.m5_2;
import app.booking.item.AdSettings;
import app.coroutine.ActivityActionHandler;
import app.forms.Result;

/**
 * Hands successful ad settings to the activity handler. The collected value is ignored, and h
 * reuses the stored result.
 */
public final class CallbackCollector extends S7.i_2 implements Z7.e_2 {
    public final Result state;
    public final ActivityActionHandler action;

    public CallbackCollector(Result result, ActivityActionHandler activityActionHandler, Q7.e_2 continuation) {
        super(2, continuation);
        this.state = result;
        this.action = activityActionHandler;
    }

    @Override
    public final Q7.e_2 h(Q7.e_2 continuation, Object value) {
        return new CallbackCollector(this.state, this.action, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        CallbackCollector callbackCollector = (CallbackCollector) h((Q7.e_2) continuation, (j8.x_2) value);
        M7.q_2 unit = M7.q_2.a;
        callbackCollector.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object state) {
        m5_2.b(state);
        Result result = this.state;
        if (result.isSuccessful()) {
            AdSettings adSettings = (AdSettings) result.getValue();
            // A successful result with a null value is skipped, so the handler never receives
            // null. Failures are dropped without notice.
            if (adSettings != null) {
                this.action.invoke(adSettings);
            }
        }
        return M7.q_2.a;
    }
}
