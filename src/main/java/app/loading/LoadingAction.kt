package app.loading

import app.api.ScanViewModel
import app.config.ParamFactory.param
import app.api.BlockFunction
import app.net.ServiceRequest

/**
 * The transfer form's send (kind 5): TRANSFERREQUEST with the form's keys as v01 and values as v02,
 * answered with a result message and the card data it carries, saved (the code follows the app's <form>REQUEST naming; the original was not kept).
 */
class LoadingAction(
    private val viewModel: ScanViewModel,
    private val keys: String,
    private val values: String,
    completion: kotlin.coroutines.Continuation<Any?>?,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        ServiceRequest("TRANSFERREQUEST", arrayOf(param("v01", keys), param("v02", values))).executeMapped(BlockFunction(26))
}
