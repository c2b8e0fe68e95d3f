/*
 * A one-argument suspend lambda that, when run, calls UtilsKt.configureImageLoader with the stored
 * NewsDetailActivity and a BindingAction built from the stored detail data, label and content.
 * invoke makes a fresh copy bound to the continuation it receives, runs that copy's body at once
 * and returns Unit. The stored fields are the only state the two instances share.
 */
package app.coroutine;

import app.booking.item.NewsDetailData;

import app.flow2.UtilsKt;

import it.nbf.galvebex.view.homenews.NewsDetailActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class NewsActionLambda extends SuspendLambda implements Function1<Object, Object> {
    public final NewsDetailActivity activity;
    public final NewsDetailData newsDetailData;
    public final String label;
    public final String content;

    public NewsActionLambda(NewsDetailActivity newsDetailActivity, NewsDetailData newsDetailData, String label, String content, Continuation continuation) {
        super(1, continuation);
        this.activity = newsDetailActivity;
        this.newsDetailData = newsDetailData;
        this.label = label;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj) {
        NewsActionLambda lambda = new NewsActionLambda(this.activity, this.newsDetailData, this.label, this.content, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in carries a failure, before any work is done.
        ResultKt.throwOnFailure(obj);
        NewsDetailActivity newsDetailActivity = this.activity;
        NewsDetailData newsDetailData = this.newsDetailData;
        UtilsKt.configureImageLoader(newsDetailActivity, new BindingAction(newsDetailData, newsDetailActivity, this.label, this.content, 0));
        return Unit.INSTANCE;
    }
}
