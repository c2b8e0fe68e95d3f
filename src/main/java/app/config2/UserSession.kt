package app.config2

/** What the app keeps in memory for the logged-in user; logout drops it. */
object UserSession {
    /** The server address and database that the logins of this session set go back to their defaults. */
    fun clear() = ConnectionConfig.resetToDefaults()
}
