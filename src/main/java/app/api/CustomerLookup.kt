package app.api

import app.booking.item.OrderResponseData
import app.forms.Result

/**
 * A non-blank url is sent on paymentUrlEvents without touching the summary or the step.
 */
suspend fun customerLookup(viewModel: OrderViewModel,result: Result) {

    if (result.isSuccessful) {
        val de = result.value as OrderResponseData?
        if (de != null) {
            if (!de.url.isBlank()) {
                viewModel.paymentUrlEvents.send(de.url)
            } else {
                viewModel.orderSummary.value = de
                viewModel.setStep(6)
            }
        }
    } else {
        // On failure the summary is reset to an empty OrderResponseData.
        viewModel.orderSummary.value = OrderResponseData()
    }
}
