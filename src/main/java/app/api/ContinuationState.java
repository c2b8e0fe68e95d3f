/*
 * Carries the resume value of BaseEventViewModel.runAndEmit across a suspension; resuming stores
 * that value and re-enters runAndEmit with this object.
 */
package app.api;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of BaseEventViewModel.runAndEmit.
public final class ContinuationState extends ContinuationImpl {
    public Function1 next;
    public Object input;
    public Object result;
    public final BaseEventViewModel owner;
    public int flags;

    public ContinuationState(BaseEventViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object state) {
        this.input = state;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so flags turns negative while its
        // lower bits are kept.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.runAndEmit(null, this);
    }
}
