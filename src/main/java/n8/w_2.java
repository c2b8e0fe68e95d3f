/*
 * An m8.h_2 that forwards every value to Y.b of its target, which it treats as an l8.o_2.
 */
package n8;

public final class w_2 implements m8.h_2 {
    public final l8.p_2 V;

    public w_2(l8.p_2 target) {
        this.V = target;
    }

    @Override
    public final Object g(Object value, Q7.e_2 continuation) {
        // V must be an l8.o_2 at run time, or the cast throws ClassCastException.
        Object result = ((l8.o_2) this.V).Y.b(continuation, value);
        // A suspension is passed up, and any other result from Y.b is replaced by M7.q_2.a.
        if (result == R7.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return M7.q_2.a;
    }
}
