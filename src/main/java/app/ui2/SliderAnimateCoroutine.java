/*
 * Runs a one-shot step when the slider state's visible flag is set. It stores a size into
 * valueState, adds a centre marker to markers, calls onComplete and clears the flag. create copies
 * the captured values into a fresh instance bound to a new continuation, and invoke builds that
 * instance and runs its body at once. The body has no suspension point, so invoke returns Unit
 * after the work is done.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.unit.Dp;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class SliderAnimateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Its visible flag gates the body and is reset to false at the end. A second run does nothing
     * until something sets the flag again.
     */
    public final LoginState sliderState;
    public final long size;
    public final SnapshotStateList markers;
    public final long maxSize;
    public final Function0 onComplete;
    public final MutableState valueState;

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SliderAnimateCoroutine(this.sliderState, this.size, this.markers, this.maxSize, this.onComplete, this.valueState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Each invoke makes a new instance. The value returned by invokeSuspend is dropped, and
        // Unit is returned instead.
        SliderAnimateCoroutine coroutineCreate = (SliderAnimateCoroutine) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutineCreate.invokeSuspend(unit);
        return unit;
    }

    public SliderAnimateCoroutine(LoginState loginState, long j, SnapshotStateList offsetList, long j2, Function0 function0, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.sliderState = loginState;
        this.size = j;
        this.markers = offsetList;
        this.maxSize = j2;
        this.onComplete = function0;
        this.valueState = mutableState;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume value carries a failure, before any state is touched.
        ResultKt.throwOnFailure(result);
        if (((Boolean) this.sliderState.visible.getValue()).booleanValue()) {
            // Use the larger of width and height, and mark the centre of the area
            long j = this.size;
            float fWidth = ValueBoxes.dpSizeWidth(j);
            Dp dp = ValueBoxes.dp(fWidth);
            float fHeight = ValueBoxes.dpSizeHeight(j);
            Dp dp2 = ValueBoxes.dp(fHeight);
            // With width 120 and height 80, the width of 120 is kept. With width 60 and height 90,
            // dp becomes 90. Equal values keep the width, which is the same number.
            if (Float.compare(dp.getValue(), dp2.getValue()) < 0) {
                dp = dp2;
            }
            this.valueState.setValue(ValueBoxes.dp(dp.getValue()));
            long j2 = this.maxSize;
            // For a maxSize of 400 by 300 the marker is at (200, 150). markers grows by one on
            // each run that passes the visible check.
            this.markers.add(ValueBoxes.offset(ValueBoxes.sizeWidth(j2) / 2, ValueBoxes.sizeHeight(j2) / 2));
            // onComplete runs while visible is still true. The flag is cleared only afterwards.
            this.onComplete.invoke();
            this.sliderState.visible.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
