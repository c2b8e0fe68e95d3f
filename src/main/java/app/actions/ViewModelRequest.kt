package app.actions

import androidx.lifecycle.ViewModel
import app.net.ServiceRequest
import kotlin.coroutines.Continuation

/** A server request run for a view model through runAction; the kind picks the operation (10 = LOGOUT). */
class ViewModelRequest(
    val viewModel: ViewModel,
    val completion: Continuation<Any?>?,
    val kind: Int
) : suspend () -> Any? {

    override suspend fun invoke(): Any? = when (kind) {
        10 -> ServiceRequest("LOGOUT", arrayOf()).sendRequest()
        else -> throw IllegalArgumentException("No request for kind $kind")
    }
}
