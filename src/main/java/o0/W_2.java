/*
 * Resume object for t3_2.a. l saves the result in Z, sets the sign bit of a0, and re-enters t3_2.a
 * with null and this object.
 */
package o0;

import Z4.t3_2;

public final class W_2 extends S7.c_2 {
    public o1.E_2 Y;
    public Object Z;
    public int a0;

    public W_2(Q7.e_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object l(Object result) {
        this.Z = result;
        this.a0 |= Integer.MIN_VALUE;
        return t3_2.a(null, this);
    }
}
