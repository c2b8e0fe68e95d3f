/*
 * Holds resume state for a suspended process call on a CoroutineDelegate. On resume it records the
 * result, sets the top bit of label and re-enters process with itself, returning whatever process
 * returns.
 */
package app.flow2;

import app.continuations.ContinuationImpl;
import app.coroutine2.CoroutineDelegate;
import app.coroutines.Continuation;

public final class SuspendDelegate extends ContinuationImpl {
   public Object result;
   public int label;
   public final CoroutineDelegate delegate;

   public SuspendDelegate(CoroutineDelegate delegate, Continuation continuation) {
      super(continuation);
      this.delegate = delegate;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.delegate.process(null, this);
   }
}
