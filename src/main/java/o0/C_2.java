/*
 * Resume object for D_2.c. l saves the result in a0, sets the sign bit of b0, and re-enters D_2.c
 * with 0L and this object.
 */
package o0;

public final class C_2 extends S7.c_2 {
    public o1.E_2 Y;
    public Z7.c_2 Z;
    public Object a0;
    public int b0;

    public C_2(Q7.e_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object l(Object result) {
        this.a0 = result;
        this.b0 |= Integer.MIN_VALUE;
        return D_2.c(null, 0L, null, this);
    }
}
