/*
 * Holds resume state for a suspended UtilsKt.parseUrl call. Resuming stores the result, sets the
 * top bit of label and calls parseUrl again with this continuation, returning its result.
 */
package app.flow2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendRunState extends ContinuationImpl {
   public Object result;
   public int label;

   public SuspendRunState(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return UtilsKt.parseUrl(null, this);
   }
}
