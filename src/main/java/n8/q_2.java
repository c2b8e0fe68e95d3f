/*
 * Singleton Q7.e_2: d always returns Q7.k_2.V and j discards every result it gets.
 */
package n8;

public final class q_2 implements Q7.e_2 {

    public static final q_2 V = new q_2();

    @Override
    public final Q7.j d() {
        return Q7.k_2.V;
    }

    @Override
    public final void j(Object result) {
    }
}
