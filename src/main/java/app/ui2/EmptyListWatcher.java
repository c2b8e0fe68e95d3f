/*
 * Checks a list state once inside a coroutine. When the list is non-empty but the predicate
 * returns false, it hands the scope, both MutableStates and a one-second duration in milliseconds
 * to ComponentsKt.startLoadingJob. The body never suspends, so one pass of invokeSuspend finishes
 * the work.
 */
package app.ui2;

import java.util.Collection;
import java.util.List;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;
import kotlinx.coroutines.CoroutineScope;

public final class EmptyListWatcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State itemsFlow;
    public final CoroutineScope scope;
    public final MutableState onRetry;
    public final MutableState onDismiss;
    public final Function1 predicate;

    public EmptyListWatcher(Function1 predicate, State itemsFlow, CoroutineScope scope, MutableState onRetry, MutableState onDismiss, Continuation continuation) {
        super(2, continuation);
        this.predicate = predicate;
        this.itemsFlow = itemsFlow;
        this.scope = scope;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies every captured value into a new instance tied to the given continuation, so each
        // invoke runs on its own object.
        return new EmptyListWatcher(this.predicate, this.itemsFlow, this.scope, this.onRetry, this.onDismiss, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        EmptyListWatcher emptyListWatcher = (EmptyListWatcher) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is ignored and Unit is returned. This holds because the body
        // always ends with Unit and never suspends.
        emptyListWatcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        List list = (List) this.itemsFlow.getValue();
        // An empty list skips the predicate entirely, so the predicate only ever sees non-empty
        // lists.
        if (!((Collection) list).isEmpty()) {
            if (!((Boolean) this.predicate.invoke(list)).booleanValue()) {
                Duration.Companion durationInit = Duration.Companion;
                long delay = ValueBoxes.millis(DurationKt.toDuration(1, DurationUnit.SECONDS));
                ComponentsKt.startLoadingJob(this.scope, this.onRetry, this.onDismiss, delay);
            }
        }
        return Unit.INSTANCE;
    }
}
