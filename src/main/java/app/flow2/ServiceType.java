/*
 * Pairs each constant with a callback taking two strings, a LogLevel and an Exception. Each
 * callback is a ServiceBackend built with its own code.
 */
package app.flow2;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public enum ServiceType {
   FIREBASE(new ServiceBackend(0)),
   INTERNAL(new ServiceBackend(1));

   public final Function4<String, String, LogLevel, Exception, Unit> backend;

   private ServiceType(Function4<String, String, LogLevel, Exception, Unit> backend) {
      this.backend = backend;
   }
}
