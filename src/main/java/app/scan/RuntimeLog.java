/*
 * Writes debug and error messages under a tag prefixed "TRuntime.", checking Log.isLoggable first
 * so a disabled debug level skips formatting.
 */
package app.scan;

import android.os.Build;
import android.util.Log;

public abstract class RuntimeLog {
    public static void logDebug(String tag, String format, Object arg) {
        String fullTag = tagFor(tag);
        if (Log.isLoggable(fullTag, 3)) {
            Log.d(fullTag, String.format(format, arg));
        }
    }

    public static void logError(String tag, String message, Exception ex) {
        String fullTag = tagFor(tag);
        if (Log.isLoggable(fullTag, 6)) {
            Log.e(fullTag, message, ex);
        }
    }

    public static String tagFor(String tag) {
        // Before API 26 log tags are limited to 23 characters
        if (Build.VERSION.SDK_INT < 26) {
            String fullTag = "TRuntime.".concat(tag);
            // Example: a 14-character tag gives a 23-character full tag, kept whole; a
            // 16-character tag gives 25 characters, cut to 23.
            return fullTag.length() > 23 ? fullTag.substring(0, 23) : fullTag;
        }
        return "TRuntime.".concat(tag);
    }
}
