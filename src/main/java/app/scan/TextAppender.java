/*
 * Appends obj to sb: a non-null function1 converts it first; otherwise null and CharSequence
 * values go in directly (null as "null"), a Character as one char, and anything else via
 * String.valueOf.
 */
package app.scan;

import java.io.IOException;

public abstract class TextAppender {
    public static void appendValue(StringBuilder sb, Object obj, Z7.c_2 function1) throws IOException {
        if (function1 != null) {
            sb.append((CharSequence) function1.invoke(obj));
        } else if (obj == null || (obj instanceof CharSequence)) {
            sb.append((CharSequence) obj);
        } else if (obj instanceof Character) {
            sb.append(((Character) obj).charValue());
        } else {
            sb.append((CharSequence) String.valueOf(obj));
        }
    }
}
