/*
 * Resume object for M_2.N0. l saves the result in a0, sets the sign bit of c0, and re-enters
 * M_2.N0 with owner b0, a null argument and this object.
 */
package o0;

public final class J_2 extends S7.c_2 {
    public M_2 Y;
    public u_2 Z;
    public Object a0;
    public int c0;
    public final M_2 b0;

    public J_2(M_2 owner, S7.c_2 continuation) {
        super(continuation);
        this.b0 = owner;
    }

    @Override
    public final Object l(Object result) {
        this.a0 = result;
        this.c0 |= Integer.MIN_VALUE;
        return M_2.N0(this.b0, null, this);
    }
}
