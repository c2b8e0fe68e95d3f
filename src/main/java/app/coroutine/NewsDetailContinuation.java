package app.coroutine;

import it.nbf.galvebex.view.homenews.NewsDetailActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for resuming NewsDetailActivity.loadContent.
 */
public final class NewsDetailContinuation extends ContinuationImpl {
    public int label;
    public NewsDetailActivity savedActivity;
    public Object result;
    public final NewsDetailActivity activity;

    public NewsDetailContinuation(NewsDetailActivity newsDetailActivity, Continuation continuation) {
        super(continuation);
        this.activity = newsDetailActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed continuation for the suspend function
        this.label |= Integer.MIN_VALUE;
        // Re-enters loadContent with this object so it carries on from label.
        return NewsDetailActivity.loadContent(this.activity, null, null, this);
    }
}
