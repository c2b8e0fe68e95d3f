package app.coroutine;

import app.booking.item.NewsDetailData;

import it.nbf.galvebex.view.homenews.NewsDetailActivity;

/**
 * Takes a Boolean. Only true starts NewsDetailLoader in the held scope; false does nothing.
 */
public final class ScopedLaunchCallback implements Z7.c_2 {
    public final o8.e_2 scope;
    public final NewsDetailActivity activity;
    public final NewsDetailData newsDetailData;
    public final J0.b0_2 primaryState;
    public final J0.b0_2 secondaryState;

    public ScopedLaunchCallback(o8.e_2 scope, NewsDetailActivity newsDetailActivity, NewsDetailData newsDetailData, J0.b0_2 mutableState, J0.b0_2 mutableState2) {
        this.scope = scope;
        this.activity = newsDetailActivity;
        this.newsDetailData = newsDetailData;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            NewsDetailLoader loader = new NewsDetailLoader(this.activity, this.newsDetailData, this.primaryState, this.secondaryState, null);
            // Each true call launches another loader, and nothing here cancels an earlier one.
            j8.A_2.v(this.scope, null, null, loader, 3);
        }
        return M7.q_2.a;
    }
}
