/*
 * Function0 that returns its stored flag, boxed as a Boolean, on every call. kind only chooses
 * which activity's static default constant is read into a local, so no kind changes the result.
 * For example, kind 2 with flag true reads PremioListActivity.DEFAULT_VALUE and still returns
 * true.
 */
package app.pdv.compose;

import it.nbf.galvebex.view.ReferenzeActivity;
import it.nbf.galvebex.view.pdv.PdvDetailActivity;
import it.nbf.galvebex.view.pdv.PdvListActivity;
import it.nbf.galvebex.view.premi.PremioListActivity;
import kotlin.jvm.functions.Function0;

public final class ActivityFlagSupplier implements Function0 {
    public final int kind;
    public final boolean flag;

    public ActivityFlagSupplier(final int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        final boolean flag = this.flag;
        switch (this.kind) {
            case 0:
                final int default_DETAIL_STATE = PdvDetailActivity.DEFAULT_DETAIL_STATE;
                break;
            case 1:
                final int default_LIST_STATE = PdvListActivity.DEFAULT_LIST_STATE;
                break;
            case 2:
                final int default_VALUE = PremioListActivity.DEFAULT_VALUE;
                break;
            // Any kind other than 0, 1 or 2 reads ReferenzeActivity.DEFAULT_STATE.
            default:
                final int defaultState = ReferenzeActivity.DEFAULT_STATE;
                break;
        }
        return flag;
    }
}
