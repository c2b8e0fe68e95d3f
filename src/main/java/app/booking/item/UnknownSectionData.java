/*
 * Section type with a shared EMPTY instance whose key, title and subtitle are all empty strings.
 */
package app.booking.item;

public final class UnknownSectionData extends SectionData {
    public static final UnknownSectionData EMPTY = new UnknownSectionData("", "", "");

    public UnknownSectionData(String key, String title, String subtitle) {
        super(key, title, subtitle);
    }

    /**
     * Equality ignores key, title and subtitle, so any two UnknownSectionData instances compare
     * equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnknownSectionData)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // A fixed hash keeps hashCode consistent with that equals.
        return 1325008022;
    }

    public final String toString() {
        return "UnknownSectionData";
    }
}
