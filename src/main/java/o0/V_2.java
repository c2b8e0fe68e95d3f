/*
 * Single-method interface: a takes a w0_2 scope, a float value and a continuation, and returns an
 * Object.
 */
package o0;

public interface V_2 {
    Object a(w0_2 scope, float value, Q7.e_2 continuation);
}
