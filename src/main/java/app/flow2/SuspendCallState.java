/*
 * Holds resume state for a suspended collect call on a CollectingSource. On resume it stores the
 * result, sets the top bit of label and calls collect again with itself.
 */
package app.flow2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendCallState extends ContinuationImpl {
   public Object result;
   public int label;
   public final CollectingSource owner;

   public SuspendCallState(CollectingSource owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      this.owner.collect(null, this);
      // Always reports suspended, whatever collect returns.
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
