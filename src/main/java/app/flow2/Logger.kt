package app.flow2

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Unificated logging facility.
 */
internal object Logger {

    /**
     * Every log call goes through this single channel; changing it reroutes all levels at once.
     */
    val defaultChannel = ServiceType.FIREBASE

    /**
     * lazy defers FirebaseCrashlytics.getInstance() until a logger first reads value.
     */
    val crashlytics = lazy { FirebaseCrashlytics.getInstance() }

    /**
     * Logging debug data
     *
     * @param tag The tag/function name
     * @param message The message to log
     * @param throwable Optional exception to log
     */
    @JvmStatic
    fun logDebug(tag: String, message: String, throwable: Exception? = null) {
        log(tag, message, LogLevel.DEBUG, throwable)
    }

    /**
     * Logging error data
     *
     * @param tag The tag/function name
     * @param message The message to log
     * @param throwable Optional exception to log
     */
    @JvmStatic
    fun logError(tag: String, message: String, throwable: Exception? = null) {
        log(tag, message, LogLevel.ERROR, throwable)
    }

    /**
     * Logging exception data
     *
     * @param tag The tag/function name
     * @param exception The exception to log
     * @param channel The logging channel (default: ERROR)
     */
    @JvmStatic
    fun logException(
        tag: String,
        exception: Exception,
        channel: LogLevel = LogLevel.ERROR
    ) {
        // A null exception message falls back to fixed text, so the logged message is never null.
        log(tag, exception.message ?: "Exception encountered", channel, exception)
    }

    /** [logException] for compiled-style Java callers: a bit set in [defaults] (4: channel) or a null [channel] logs at ERROR. */
    @JvmStatic
    fun logException(tag: String, exception: Exception, channel: LogLevel?, defaults: Int) =
        logException(tag, exception, if (defaults and 4 != 0 || channel == null) LogLevel.ERROR else channel)

    /** The same as the four-argument [logException], under the name the card-add screens call it by. */
    @JvmStatic
    fun logWithLevel(tag: String, exception: Exception, channel: LogLevel?, defaults: Int) = logException(tag, exception, channel, defaults)

    /**
     * Logging exception data and rethrowing it
     *
     * @param exception The exception to log and rethrow
     * @param tag The tag/function name
     */
    @JvmStatic
    fun logAndRethrow(exception: RuntimeException, tag: String): Nothing {
        val message = exception.message ?: "Exception encountered"
        log(tag, message, LogLevel.ERROR, exception)
        // Logging happens before the throw, so the entry is recorded even if a caller catches and
        // ignores the exception.
        throw exception
    }

    /**
     * Logging info messages
     *
     * @param tag The tag/function name
     * @param message The message to log
     */
    @JvmStatic
    fun logInfo(tag: String, message: String) {
        // Info messages never carry a throwable.
        log(tag, message, LogLevel.INFO, null)
    }

    /**
     * Logging warning messages
     *
     * @param tag The tag/function name
     * @param message The message to log
     * @param throwable Optional exception to log
     */
    @JvmStatic
    fun logWarning(tag: String, message: String, throwable: Exception? = null) {
        log(tag, message, LogLevel.WARNING, throwable)
    }

    /**
     * Shortcut logging mechanism that redirects to the desired logging channel
     */
    @JvmStatic
    fun log(tag: String, message: String, level: LogLevel, throwable: Exception?) {
        // All helpers above end here, so level and throwable reach the backend unchanged.
        defaultChannel.backend(tag, message, level, throwable)
    }

}
