/*
 * Passes the outcome of a list request on to an ExternalActivityLauncher callback as a message and
 * a list. The create method keeps the Result in L$0, and invoke runs invokeSuspend on that fresh
 * instance.
 */
package app.api;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.coroutine.ExternalActivityLauncher;
import app.forms.Result;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ListCallbackContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final ExternalActivityLauncher $callback;

    public ListCallbackContinuation(ExternalActivityLauncher $callback2, Continuation $completion) {
        super(2, $completion);
        this.$callback = $callback2;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        ListCallbackContinuation continuation = new ListCallbackContinuation(this.$callback, $completion);
        continuation.L$0 = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object result, Object completion) {
        return ((ListCallbackContinuation) create((Result) result, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        Result result = (Result) this.L$0;
        String message = result.getMessage();
        List items = (List) result.getValue();
        // A successful result without a value still yields an empty list, so the callback gets
        // null only when the call failed.
        List list = items == null ? EmptyList.INSTANCE : items;
        // The list is only handed on when the call succeeded
        List delivered = !result.isSuccessful() ? null : list;
        // The message is passed in both cases. For example, a failure gives (message, null) and a
        // success with two items gives (message, those two items).
        this.$callback.invoke(message, delivered);
        return Unit.INSTANCE;
    }
}
