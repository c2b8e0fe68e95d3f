/*
 * Two log sinks of the same four-argument type. The first sends a "LEVEL/tag: message" line and
 * any exception to Crashlytics, and the second writes through the level's Log function with an FA/
 * tag prefix.
 */
package app.flow2

class CrashlyticsLogger : (String, String, LogLevel, Exception?) -> Unit {
    override fun invoke(tag: String, message: String, channel: LogLevel, throwable: Exception?) {
        val logler = Logger.crashlytics
        logler.value.log("${channel.name}/$tag: $message")
        if (throwable != null) {
            logler.value.recordException(throwable)
        }
    }
}

class AndroidLogger : (String, String, LogLevel, Exception?) -> Unit {
    override fun invoke(tag: String, message: String, channel: LogLevel, throwable: Exception?) {
        channel.logFunction("FA/$tag", message, throwable)
    }
}
