/*
 * Single-method interface: a takes a P_2 and an L_2 callback and returns an Object.
 */
package o0;

public interface U_2 {
    Object a(P_2 input, L_2 callback);
}
