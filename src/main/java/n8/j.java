/*
 * An i_2 that wraps one m8.g_2 held in Y. c rebuilds it around the same Y with a new context, size
 * and mode, f hands the collector straight to Y.r, and d exposes Y.
 */
package n8;

public final class j extends i_2 {
    public j(m8.g_2 flow, Q7.j context, int size, l8.a_2 mode) {
        super(flow, context, size, mode);
    }

    @Override
    public final g_2 c(Q7.j context, int size, l8.a_2 mode) {
        return new j(this.Y, context, size, mode);
    }

    @Override
    public final Object f(m8.h_2 collector, Q7.e_2 continuation) {
        Object result = this.Y.r(collector, continuation);
        // The COROUTINE_SUSPENDED marker is passed up unchanged, and any other result from Y.r is
        // replaced by M7.q_2.a.
        return result == R7.a_2.COROUTINE_SUSPENDED ? result : M7.q_2.a;
    }

    @Override
    public final m8.g_2 d() {
        return this.Y;
    }
}
