/*
 * Action bound to a shared b0_2. invoke makes a fresh copy through h and runs its body, which
 * passes the result to m5_2.b, sets the state's W flag and calls f(null) on Y.
 */
package o0;

import Y4.m5_2;

public final class R0_2 extends S7.i_2 implements Z7.e_2 {
    public final b0_2 Z;

    public R0_2(b0_2 state, Q7.e_2 continuation) {
        super(2, continuation);
        this.Z = state;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((R0_2) h((Q7.e_2) continuation, (j8.x_2) scope)).l(M7.q_2.a);
    }

    @Override
    public final Object l(Object result) {
        m5_2.b(result);
        b0_2 state = this.Z;
        // W is set before Y.f runs; H0_2, P0_2 and V0_2 set X instead.
        state.W = true;
        state.Y.f(null);
        return M7.q_2.a;
    }

    @Override
    public final Q7.e_2 h(Q7.e_2 continuation, Object value) {
        return new R0_2(this.Z, continuation);
    }
}
