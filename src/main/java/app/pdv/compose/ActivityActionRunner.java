/*
 * No-argument callback that runs one contact action of a PdvDetailActivity with fields of a
 * PdvData. Mode 0 opens a map at the latitude and longitude with the summary, 1 dials the phone
 * number, 2 sends an email, and any other mode opens the URL. The PdvData getters run when invoke
 * is called, not at construction.
 */
package app.pdv.compose;

import app.booking.item.PdvData;
import app.flow3.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import it.nbf.galvebex.view.pdv.PdvDetailActivity;

public final class ActivityActionRunner implements Function0 {
    public final int mode;
    public final PdvDetailActivity activity;
    public final PdvData data;

    public ActivityActionRunner(final PdvDetailActivity activity, final PdvData data, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.data = data;
    }

    /**
     * Every branch returns Unit.INSTANCE. A mode outside 0 to 2 falls to the URL branch rather
     * than failing.
     */
    @Override
    public final Object invoke() {
        final Unit instance = Unit.INSTANCE;
        final PdvDetailActivity activity = this.activity;
        final PdvData data = this.data;
        switch (this.mode) {
            case 0: {
                final int default_DETAIL_STATE2 = PdvDetailActivity.DEFAULT_DETAIL_STATE;
                activity.openMap(data.getLat(), data.getLon(), data.getSummary());
                return instance;
            }
            case 1: {
                final int default_DETAIL_STATE3 = PdvDetailActivity.DEFAULT_DETAIL_STATE;
                activity.dialNumber(data.getTel());
                return instance;
            }
            case 2: {
                final int default_DETAIL_STATE4 = PdvDetailActivity.DEFAULT_DETAIL_STATE;
                activity.sendEmail(data.getEmail());
                return instance;
            }
            default: {
                final int default_DETAIL_STATE5 = PdvDetailActivity.DEFAULT_DETAIL_STATE;
                activity.openUrl(data.getUrl());
                return instance;
            }
        }
    }
}
