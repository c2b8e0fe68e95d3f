package app.flow2

import android.util.Log

/**
 * Logging levels
 */
enum class LogLevel(val logFunction: (String, String, Throwable?) -> Unit) {
    /**
     * Each entry forwards to the android.util.Log method taking (tag, message, throwable).
     */
    DEBUG(Log::d),
    INFO(Log::i),
    WARNING(Log::w),
    ERROR(Log::e)
}
