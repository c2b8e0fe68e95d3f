/*
 * Holds the live server URL and database name, seeded from AppSettings.connectionURL and
 * connectionDB when the object is first used. Each setter changes its field only when the value
 * differs, then writes it back through the matching entry, so memory and storage stay in step.
 * Setup fails with an exception if the starting URL cannot be parsed. isExpired reads the deadline
 * stored under onServerExpirationTimeMs.
 */
package app.config2

import app.flow2.Logger
import app.flow2.simpleClassName
import java.net.URL

object ConnectionConfig {
  /**
   * This is initialised before the init block below, which logs it.
   */
  @JvmField
  var connectionDb: String = AppSettings.connectionDB.currentValue()

  @JvmField
  var connectionUrl: URL

  init {
    val url = parseUrl(AppSettings.connectionURL.currentValue())
    if (url == null) {
        val simpleClassName = simpleClassName(this)
        Logger.logAndRethrow(IllegalStateException("aborting: default connectionURL is invalid!"), simpleClassName)
    }
    // If logAndRethrow returned instead of throwing, the !! would throw here, so setup never
    // finishes with a null URL.
    connectionUrl = url!!
    Logger.logInfo(simpleClassName(this), "initial connectionURL: '" + connectionUrl + "'")
    Logger.logInfo(simpleClassName(this), "initial connectionDB: '" + connectionDb + "'")
  }

  fun resetToDefaults() {
    Logger.logDebug(simpleClassName(this), "resetting connectionURL to default", null)
    // setConnectionUrl skips the write when the current URL already equals the default.
    setConnectionUrl(AppSettings.connectionURL.defaultValue)
    Logger.logDebug(simpleClassName(this), "resetting connectionDB to default", null)
    setConnectionDb("")
  }

  /**
   * Blank text and malformed text both give null, logged at debug and error level respectively. No
   * exception leaves this method.
   */
  fun parseUrl(value: String): URL? {
    var url: URL? = null
    try {
        if (!value.isBlank()) {
            url = URL(value)
        } else {
            Logger.logDebug(simpleClassName(this), "ignoring empty connectionURL", null)
        }
    } catch (e: Exception) {
        Logger.logError(simpleClassName(this), "failed to build connectionURL: '" + value + "'", e)
    }
    return url
  }

  fun setConnectionDb(db: String) {
    if (db != connectionDb) {
        Logger.logInfo(simpleClassName(this), "connectionDB has changed from '" + connectionDb + "' to '" + db + "'")
        connectionDb = db
        AppSettings.connectionDB.updateValue(db)
    }
  }

  fun setConnectionUrl(value: String): Boolean {
    var url: URL? = null
    // An unchanged value is never reparsed, so the call returns false. An unparseable new value
    // also returns false and leaves the current URL and the stored entry alone.
    if (connectionUrl.toString() != value) {
        url = parseUrl(value)
    }
    if (url != null) {
        Logger.logInfo(simpleClassName(this), "connectionURL has changed from '" + connectionUrl + "' to '" + value + "'")
        connectionUrl = url
        AppSettings.connectionURL.updateValue(value)
        return true
    }
    return false
  }

  /** A session ends when the time the device registration set (onServerExpirationTimeMs) has passed; -1 means none. */
  fun isExpired(): Boolean {
    val expiration = AppSettings.getPrefOrDefault("onServerExpirationTimeMs", "-1").toLongOrNull() ?: -1L
    // Any stored value of 0 or more is a deadline in epoch milliseconds. Missing or non-numeric
    // text reads as -1 and so never expires.
    return expiration >= 0 && System.currentTimeMillis() > expiration
  }
}
