/*
 * Resume object for M_2.M0. l saves the result in b0, sets the sign bit of d0, and re-enters
 * M_2.M0 with owner c0, a null argument and this object.
 */
package o0;

public final class I_2 extends S7.c_2 {
    public M_2 Y;
    public t_2 Z;
    public q0.b_2 a0;
    public Object b0;
    public int d0;
    public final M_2 c0;

    public I_2(M_2 owner, S7.c_2 continuation) {
        super(continuation);
        this.c0 = owner;
    }

    @Override
    public final Object l(Object result) {
        this.b0 = result;
        this.d0 |= Integer.MIN_VALUE;
        return M_2.M0(this.c0, null, this);
    }
}
