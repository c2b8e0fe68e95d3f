/*
 * Keeps two shared N_2 instances of kinds 0 and 1, plus a helper that attaches a Compose
 * DraggableElement to a modifier.
 */
package o0;

import androidx.compose.foundation.gestures.DraggableElement;

public abstract class O_2 {
    public static final N_2 a = new N_2(3, null, 0);
    public static final N_2 b = new N_2(3, null, 1);

    public static V0.q_2 a(V0.q_2 modifier, U_2 action, Y_2 type, boolean enabled, q0.j source, boolean flag, Z7.f handler, boolean reverse, int mask) {
        // A mask value of 8 drops source and a value of 128 forces reverse to false; for example,
        // mask 136 applies both, and mask 0 keeps the caller's values.
        q0.j source2 = (mask & 8) != 0 ? null : source;
        boolean reverse2 = (mask & 128) != 0 ? false : reverse;
        // The shared kind-0 instance a always goes in the slot after flag, beside the caller's
        // handler.
        return modifier.e(new DraggableElement(action, type, enabled, source2, flag, a, handler, reverse2));
    }
}
