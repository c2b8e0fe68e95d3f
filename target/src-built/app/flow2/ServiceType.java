package app.flow2;

import app.functions.Invokable;

/**
 * Each constant owns its own ServiceBackend, created once when the enum loads.
 */
public enum ServiceType {
   FIREBASE(new ServiceBackend(0)),
   INTERNAL(new ServiceBackend(1));

   public final Invokable backend;

   private ServiceType(Invokable backend) {
      this.backend = backend;
   }
}
