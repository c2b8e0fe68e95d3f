/*
 * Provides INSTANCE, an implementation of b_2 with fixed equality rules. An object is equal to
 * itself and never to a non-DefaultSignInOptions. Any other DefaultSignInOptions compares through
 * five D_2.n calls, each given two nulls. hashCode always hashes the same nine constants, so every
 * instance has the same hash.
 */
package signin;

import java.util.Arrays;

import x4.b_2;

import z4.D_2;

public final class DefaultSignInOptions implements b_2 {
    public static final DefaultSignInOptions INSTANCE = new DefaultSignInOptions();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DefaultSignInOptions)) {
            return false;
        }
        return D_2.n(null, null) && D_2.n(null, null) && D_2.n(null, null) && D_2.n(null, null) && D_2.n(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
