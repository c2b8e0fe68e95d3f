/*
 * Resume object for D_2.g. l saves the incoming result in a0, sets the sign bit
 * (Integer.MIN_VALUE) of c0, and calls b0.g again with a null value and this object.
 */
package n8;

import m0.D_2;

public final class l_2 extends S7.c_2 {
    public D_2 Y;
    public Object Z;
    public Object a0;
    public int c0;
    public final D_2 b0;

    public l_2(D_2 owner, Q7.e_2 continuation) {
        super(continuation);
        this.b0 = owner;
    }

    @Override
    public final Object l(Object result) {
        this.a0 = result;
        this.c0 |= Integer.MIN_VALUE;
        return this.b0.g(null, this);
    }
}
