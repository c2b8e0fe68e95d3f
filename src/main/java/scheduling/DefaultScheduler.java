/*
 * Holds an executor, a transport backend, a work scheduler, an event store and a synchronization
 * guard. All five are set once by the constructor and kept in final fields. No behaviour is
 * defined here beyond storing them.
 */
package scheduling;

import e4.q_2;

import app.camera.impl.f;

import scheduling.b_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import k4.c_2;

import l4.d_2;

public final class DefaultScheduler implements b_2 {
    /**
     * The logger is named after q_2 rather than this class, so its records appear under q_2's
     * name.
     */
    public static final Logger LOGGER = Logger.getLogger(q_2.class.getName());
    public final Executor executor;
    public final f transportBackend;
    public final c_2 workScheduler;
    public final d_2 eventStore;
    public final m4.c_2 synchronizationGuard;

    public DefaultScheduler(Executor executor, f transportBackend, c_2 workScheduler, d_2 eventStore, m4.c_2 synchronizationGuard) {
        this.executor = executor;
        this.transportBackend = transportBackend;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.synchronizationGuard = synchronizationGuard;
    }

}
