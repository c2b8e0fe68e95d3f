package app.coroutine;

import app.booking.item.NewsDetailData;

import app.flow2.UtilsKt;

import it.nbf.galvebex.view.homenews.NewsDetailActivity;

/**
 * Body of a single-argument suspend lambda. invoke builds a fresh instance bound to the given
 * continuation and runs it at once.
 */
public final class NewsActionLambda extends S7.i_2 implements Z7.c_2 {
    public final NewsDetailActivity activity;
    public final NewsDetailData newsDetailData;
    public final String label;
    public final String content;

    public NewsActionLambda(NewsDetailActivity newsDetailActivity, NewsDetailData newsDetailData, String label, String content, Q7.e_2 continuation) {
        super(1, continuation);
        this.activity = newsDetailActivity;
        this.newsDetailData = newsDetailData;
        this.label = label;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj) {
        // A new instance per call keeps each run's state apart from this one.
        NewsActionLambda lambda = new NewsActionLambda(this.activity, this.newsDetailData, this.label, this.content, (Q7.e_2) obj);
        M7.q_2 unit = M7.q_2.a;
        lambda.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        Y4.m5_2.b(obj);
        NewsDetailActivity newsDetailActivity = this.activity;
        NewsDetailData newsDetailData = this.newsDetailData;
        // Hands a mode-0 NewsLinkAction to the image loader setup and returns unit without
        // suspending.
        UtilsKt.configureImageLoader(newsDetailActivity, new NewsLinkAction(newsDetailData, newsDetailActivity, this.label, this.content, 0));
        return M7.q_2.a;
    }
}
