package app.api

import app.booking.item.OrderResponseData
import app.forms.Result

/** After ORDERREQUEST: a successful reply becomes the order summary and the wizard moves to its result step (6). */
class OrderStateUpdateContinuation(private val viewModel: OrderViewModel, completion: kotlin.coroutines.Continuation<Any?>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        val reply = result as Result
        val data = reply.value as OrderResponseData?
        if (reply.isSuccessful && data != null) {
            viewModel.orderSummary.value = data
            viewModel.setStep(6)
        }
    }
}
