package app.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Runs the activity's logout on the main thread once the logout request has answered, whatever the answer. */
class LogoutResultCollector(
    private val logout: () -> Unit,
    private val completion: Continuation<Unit>?
) : suspend (Any?) -> Unit {

    override suspend fun invoke(result: Any?) {
        withContext(Dispatchers.Main) { logout() }
    }
}
