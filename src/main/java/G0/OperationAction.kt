package G0

import app.api.BaseEventViewModel
import app.config.ParamFactory.param
import app.net.ServiceRequest
import app.api.BlockFunction
import kotlin.coroutines.Continuation

/** A custom operation request run through the view model's runAction; kind 3 posts the entered code as v01 to the operation named [operation] and reads its result message, saving the card data it carries. */
class OperationAction(
    val viewModel: BaseEventViewModel,
    val input: String,
    val operation: String,
    val completion: Continuation<Any?>?,
    val kind: Int
) : suspend () -> Any? {

    override suspend fun invoke(): Any? = when (kind) {
        3 -> ServiceRequest(operation, arrayOf(param("v01", input))).executeMapped(BlockFunction(25))
        else -> throw IllegalArgumentException("No operation request for kind $kind")
    }
}
