/*
 * Throws NullPointerException naming the first null among the first i entries, e.g. {a, null, b}
 * with i 3 gives "at index 1".
 */
package app.scan;

public abstract class NullChecks {
    public static void checkElementsNotNull(int i, Object[] objArr) {
        for (int i2 = 0; i2 < i; i2++) {
            if (objArr[i2] == null) {
                StringBuilder sb = new StringBuilder(20);
                sb.append("at index ");
                sb.append(i2);
                throw new NullPointerException(sb.toString());
            }
        }
    }
}
