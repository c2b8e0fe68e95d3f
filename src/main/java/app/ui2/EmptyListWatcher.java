package app.ui2;

import java.util.Collection;
import java.util.List;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Reads the current list once per run and starts the loading job only when the list is non-empty
 * and the predicate returns false. An empty list never starts it.
 */
public final class EmptyListWatcher extends S7.i_2 implements Function2 {
    public final MutableState itemsFlow;
    public final o8.e_2 scope;
    public final MutableState onRetry;
    public final MutableState onDismiss;
    public final Function1 predicate;

    public EmptyListWatcher(Function1 predicate, MutableState itemsFlow, o8.e_2 scope, MutableState onRetry, MutableState onDismiss, Q7.e_2 continuation) {
        super(2, continuation);
        this.predicate = predicate;
        this.itemsFlow = itemsFlow;
        this.scope = scope;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Q7.e_2 h(Q7.e_2 continuation, Object obj) {
        return new EmptyListWatcher(this.predicate, this.itemsFlow, this.scope, this.onRetry, this.onDismiss, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        j8.x_2 coroutineScope = (j8.x_2) obj;
        // The body runs on a fresh copy that h binds to obj2, not on this instance.
        EmptyListWatcher emptyListWatcher = (EmptyListWatcher) h((Q7.e_2) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        emptyListWatcher.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        Y4.m5_2.b(obj);
        List list = (List) this.itemsFlow.getValue();
        if (!((Collection) list).isEmpty()) {
            if (!((Boolean) this.predicate.invoke(list)).booleanValue()) {
                int durationInit = i8.a_2.Y;
                // The delay is built from 1 and SECONDS, and the same value goes to every
                // startLoadingJob call.
                long delay = Z4.M2_2.b(1, i8.c_2.SECONDS);
                ComponentsKt.startLoadingJob(this.scope, this.onRetry, this.onDismiss, delay);
            }
        }
        return Unit.INSTANCE;
    }
}
