/*
 * Holds the state of a suspended NewsDetailActivity.loadContent call: its label, a saved activity
 * and the last result. On resume it stores the result and calls loadContent again, passing itself.
 */
package app.coroutine;

import it.nbf.galvebex.view.homenews.NewsDetailActivity;

public final class NewsDetailContinuation extends S7.c_2 {
    public int label;
    public NewsDetailActivity savedActivity;
    public Object result;
    public final NewsDetailActivity activity;

    public NewsDetailContinuation(NewsDetailActivity newsDetailActivity, S7.c_2 continuation) {
        super(continuation);
        this.activity = newsDetailActivity;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // sign bit marks a resumed continuation for the suspend function
        this.label |= Integer.MIN_VALUE;
        return NewsDetailActivity.loadContent(this.activity, null, null, this);
    }
}
