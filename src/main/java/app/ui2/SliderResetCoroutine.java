/*
 * Resets slider markers when the slider state's pending flag is set. It writes value as a Dp into
 * valueState, clears markers and clears the flag. create and invoke follow the animate coroutine's
 * pattern: each run gets a fresh instance whose body completes without suspending.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.compose.ui.unit.Dp;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SliderResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LoginState sliderState;
    /**
     * A plain float turned into a Dp on reset. For example, 48f becomes 48 dp in valueState.
     */
    public final float value;
    public final SnapshotStateList markers;
    public final MutableState valueState;

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The same list and state objects are handed to the new instance, so writes from any run
        // land on the caller's state.
        SnapshotStateList markers = this.markers;
        MutableState valueState = this.valueState;
        return new SliderResetCoroutine(this.sliderState, this.value, markers, valueState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        SliderResetCoroutine coroutineCreate = (SliderResetCoroutine) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutineCreate.invokeSuspend(unit);
        return unit;
    }

    public SliderResetCoroutine(LoginState loginState, float f, SnapshotStateList offsetList, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.sliderState = loginState;
        this.value = f;
        this.markers = offsetList;
        this.valueState = mutableState;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        LoginState loginState = this.sliderState;
        // When pending is false nothing changes, so repeated runs after one reset leave valueState
        // and markers as they are.
        if (((Boolean) loginState.pending.getValue()).booleanValue()) {
            this.valueState.setValue(ValueBoxes.dp(this.value));
            this.markers.clear();
            // Cleared last, so the flag stays true until both writes are done.
            loginState.pending.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
