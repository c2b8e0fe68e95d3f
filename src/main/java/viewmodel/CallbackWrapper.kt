package viewmodel

/** Wraps a message callback (e.g. an error handler) as a plain (String) -> Unit. */
class CallbackWrapper(private val callback: (String) -> Unit) : (String) -> Unit {
    override fun invoke(message: String) = callback(message)
}
