/*
 * Resume object for M_2.L0. l saves the result in Z, sets the sign bit of b0, and re-enters M_2.L0
 * with owner a0 and this object.
 */
package o0;

public final class H_2 extends S7.c_2 {
    public M_2 Y;
    public Object Z;
    public int b0;
    public final M_2 a0;

    public H_2(M_2 owner, S7.c_2 continuation) {
        super(continuation);
        this.a0 = owner;
    }

    @Override
    public final Object l(Object result) {
        this.Z = result;
        this.b0 |= Integer.MIN_VALUE;
        return M_2.L0(this.a0, this);
    }
}
