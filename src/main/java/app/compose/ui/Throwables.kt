/*
 * Adds a suppressed exception, reflectively below API 19, and renders an exception's stack trace
 * as a string.
 */
package app.compose.ui

import app.platform.reflect.ThrowableReflection
import app.platform.sdk.SdkVersion
import java.io.PrintWriter
import java.io.StringWriter

public inline fun Throwable.addSuppressed(exception: Throwable) {
    // Suppressing a throwable into itself is skipped.
    if (this !== exception) {
        val sdkVersion = SdkVersion.value
        // Older platforms only reach addSuppressed through reflection
        if (sdkVersion != null && sdkVersion < 19) {
            ThrowableReflection.addSuppressed?.invoke(this, exception)
        } else {
            addSuppressed(exception)
        }
    }
}

public fun Exception.stackTraceToString(): String {
    val result = StringWriter()
    val writer = PrintWriter(result)
    printStackTrace(writer)
    // Flushing pushes any buffered output into the StringWriter before it is read.
    writer.flush()
    return result.toString()
}
