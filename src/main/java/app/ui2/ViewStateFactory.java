/*
 * Runs a deferred action picked by kind. For kind 0 it first passes the ContactRecord to the
 * callback, then launches a coroutine on the scope, built by StateAwaitLambdaKt from the
 * DrawerState. Any other kind throws IllegalStateException.
 */
package app.ui2;

import androidx.compose.material3.DrawerState;
import app.forms.ContactRecord;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Fields are untyped, and kind decides their types. kind 0 expects a callback, a ContactRecord, a
 * scope and a DrawerState. Any other kind expects a holder and three other values.
 */
public final class ViewStateFactory implements Function0<Object> {
    public final Object holder;
    public final Object value;
    public final Object scope;
    public final Object dependency;
    public final int kind;

    public ViewStateFactory(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        // Argument positions map straight to fields in order: holder, value, scope, dependency.
        // Kind 0 casts them, so a wrong type fails there with ClassCastException.
        this.kind = i;
        this.holder = obj;
        this.value = obj2;
        this.scope = obj3;
        this.dependency = obj4;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ((Function1<Object, Object>) this.holder).invoke((ContactRecord) this.value);
                var stateAwaitLambda = StateAwaitLambdaKt.stateAwaitLambda((DrawerState) this.dependency);
                BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, stateAwaitLambda);
                return Unit.INSTANCE;
            }
            default: {
                throw new IllegalStateException("maps-compose MapPropertiesNode factory: library-internal, no public API");
            }
        }
    }
}
