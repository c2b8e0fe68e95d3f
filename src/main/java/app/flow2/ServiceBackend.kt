package app.flow2

/** The log backend of a ServiceType: kind 0 writes to Crashlytics, any other kind to Android's log. */
class ServiceBackend(private val kind: Int) : (String, String, LogLevel, Exception?) -> Unit {
    override fun invoke(tag: String, message: String, level: LogLevel, throwable: Exception?) = when (kind) {
        0 -> CrashlyticsLogger()(tag, message, level, throwable)
        else -> AndroidLogger()(tag, message, level, throwable)
    }
}
