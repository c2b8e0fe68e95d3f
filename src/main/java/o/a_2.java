/*
 * Lazily creates a single shared a_2, which holds a fresh b_2 in a.
 */
package o;

import Z4.s3_2;

public final class a_2 extends s3_2 {
    public static volatile a_2 b;
    public final b_2 a = new b_2();

    public static a_2 a() {
        if (b != null) {
            return b;
        }
        synchronized (a_2.class) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            if (b == null) {
                b = new a_2();
            }
        }
        return b;
    }
}
