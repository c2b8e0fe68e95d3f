package app.coroutine

/** Receives a result's message and, on success, its list (null on failure); see ListCallbackContinuation. */
fun interface ExternalActivityLauncher {
    fun invoke(message: String?, items: List<*>?)
}
