/*
 * Unchecked wrapper for an IOException; V keeps the first cause, and W starts the same but can be
 * replaced.
 */
package x8;

import java.io.IOException;

public final class k_2 extends RuntimeException {
    public final IOException V;
    public IOException W;

    public k_2(IOException cause) {
        super(cause);
        this.V = cause;
        this.W = cause;
    }
}
