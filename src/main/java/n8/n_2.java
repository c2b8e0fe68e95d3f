/*
 * An i_2 that also keeps a transform in Z. c copies it with a new context, size and mode. f runs
 * an m_2 built from this object and the collector through A_2.h.
 */
package n8;

import j8.A_2;

public final class n_2 extends i_2 {
    public final S7.i_2 Z;

    public n_2(Z7.f transform, m8.g_2 flow, Q7.j context, int size, l8.a_2 mode) {
        super(flow, context, size, mode);
        // The transform is stored as S7.i_2, so c casts it back to Z7.f when it makes a copy.
        this.Z = (S7.i_2) transform;
    }

    @Override
    public final g_2 c(Q7.j context, int size, l8.a_2 mode) {
        return new n_2((Z7.f) this.Z, this.Y, context, size, mode);
    }

    @Override
    public final Object f(m8.h_2 collector, Q7.e_2 continuation) {
        Object result = A_2.h(new m_2(this, collector, null), continuation);
        // Only the COROUTINE_SUSPENDED marker passes through; any finished result becomes
        // M7.q_2.a.
        return result == R7.a_2.COROUTINE_SUSPENDED ? result : M7.q_2.a;
    }
}
