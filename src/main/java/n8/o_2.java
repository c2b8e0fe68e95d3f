/*
 * A Q7.j that stores a Throwable in V and forwards each of its four methods to the wrapped context
 * W.
 */
package n8;

public final class o_2 implements Q7.j {
    public final Throwable V;
    public final Q7.j W;

    /**
     * The arguments come in the order context then error, the reverse of the field order.
     */
    public o_2(Q7.j context, Throwable error) {
        this.V = error;
        this.W = context;
    }

    @Override
    public final Object v(Object initial, Z7.e_2 operation) {
        return this.W.v(initial, operation);
    }

    @Override
    public final Q7.h_2 f(Q7.i_2 key) {
        return this.W.f(key);
    }

    @Override
    public final Q7.j z(Q7.j context) {
        return this.W.z(context);
    }

    @Override
    public final Q7.j w(Q7.i_2 key) {
        return this.W.w(key);
    }
}
