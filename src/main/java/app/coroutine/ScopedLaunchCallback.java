/*
 * A one-argument callback that, given true, launches a NewsDetailLoader coroutine in the stored
 * scope with the stored activity, detail data and two mutable states; given false, it does
 * nothing. Either way it returns Unit.
 */
package app.coroutine;

import app.booking.item.NewsDetailData;

import it.nbf.galvebex.view.homenews.NewsDetailActivity;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ScopedLaunchCallback implements Function1 {
    public final CoroutineScope scope;
    public final NewsDetailActivity activity;
    public final NewsDetailData newsDetailData;
    public final MutableState primaryState;
    public final MutableState secondaryState;

    public ScopedLaunchCallback(CoroutineScope scope, NewsDetailActivity newsDetailActivity, NewsDetailData newsDetailData, MutableState mutableState, MutableState mutableState2) {
        this.scope = scope;
        this.activity = newsDetailActivity;
        this.newsDetailData = newsDetailData;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean: any other type fails the cast, and null fails the
        // unboxing.
        if (((Boolean) obj).booleanValue()) {
            NewsDetailLoader loader = new NewsDetailLoader(this.activity, this.newsDetailData, this.primaryState, this.secondaryState);
            // Each true call starts a new, separate coroutine with DEFAULT start, so repeated true
            // values run the loader repeatedly.
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loader);
        }
        return Unit.INSTANCE;
    }
}
