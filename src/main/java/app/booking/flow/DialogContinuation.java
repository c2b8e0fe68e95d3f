/*
 * Holds the state of one suspended ScreenContent.runWithLoading call: result keeps the resume
 * value, label the step and its resume marker, and state a MutableState kept across the
 * suspension. Resuming calls runWithLoading again with two null arguments and this continuation.
 */
package app.booking.flow;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.premi.ScreenContent;

public final class DialogContinuation extends ContinuationImpl {
    /**
     * Overwritten with each resume value before runWithLoading is entered again.
     */
    public Object result;
    public int label;
    public MutableState state;

    public DialogContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspend function
        label |= Integer.MIN_VALUE;
        // The two null arguments are passed as they are; this continuation is the only state
        // handed back.
        return ScreenContent.runWithLoading(null, null, this);
    }
}
