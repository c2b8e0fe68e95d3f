/*
 * Resume object for a1_2.b. l saves the result in b0, sets the sign bit of c0, and re-enters
 * a1_2.b with null and false arguments and this object.
 */
package o0;

public final class C0_2 extends S7.c_2 {
    public o1.E_2 Y;
    public o1.j Z;
    public boolean a0;
    public Object b0;
    public int c0;

    public C0_2(Q7.e_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object l(Object result) {
        this.b0 = result;
        this.c0 |= Integer.MIN_VALUE;
        return a1_2.b(null, false, null, this);
    }
}
