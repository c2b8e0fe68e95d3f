/*
 * Singleton m8.h_2 whose g ignores each value and returns M7.q_2.a at once.
 */
package n8;

public final class r_2 implements m8.h_2 {

    public static final r_2 V = new r_2();

    @Override
    public final Object g(Object value, Q7.e_2 continuation) {
        return M7.q_2.a;
    }
}
