/*
 * Declares two abstract operations on a b_2 argument: one returns a boolean, the other an array of
 * Q7.e_2.
 */
package n8;

public abstract class d_2 {
    public abstract boolean a(b_2 target);

    public abstract Q7.e_2[] b(b_2 target);
}
