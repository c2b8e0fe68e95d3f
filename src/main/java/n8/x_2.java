/*
 * Wraps the continuation V but reports W as its context. j forwards results to V unchanged, and a
 * exposes V only when V is itself an S7.d_2.
 */
package n8;

public final class x_2 implements Q7.e_2, S7.d_2 {
    public final Q7.e_2 V;
    public final Q7.j W;

    public x_2(Q7.e_2 continuation, Q7.j context) {
        this.V = continuation;
        this.W = context;
    }

    @Override
    public final S7.d_2 a() {
        Q7.e_2 continuation = this.V;
        // If V is not an S7.d_2, a returns null.
        if (continuation instanceof S7.d_2) {
            return (S7.d_2) continuation;
        }
        return null;
    }

    @Override
    public final Q7.j d() {
        return this.W;
    }

    @Override
    public final void j(Object result) {
        this.V.j(result);
    }
}
