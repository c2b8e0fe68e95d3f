/*
 * Equality, hashing and text all derive from the single long, so two instances holding the same
 * bits are interchangeable.
 */
package app.ui2;

/**
 * Value type over one color long. Equality compares colors through primaryColor.
 */
public final class CopierContext {
    public final long primaryColor;

    public CopierContext(long j) {
        this.primaryColor = j;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once, and null or any other type fails the instanceof
        // test.
        if (this != obj) {
            return (obj instanceof CopierContext) && this.primaryColor == ((CopierContext) obj).primaryColor;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.primaryColor);
    }

    @Override
    public final String toString() {
        return "CopierContext(primaryColor=" + ColorText.describeColor(this.primaryColor) + ")";
    }
}
