/*
 * An m8.g_2 that also offers h, which returns an m8.g_2 for a given context, size and mode.
 */
package n8;

public interface p_2 extends m8.g_2 {
    m8.g_2 h(Q7.j context, int size, l8.a_2 mode);
}
