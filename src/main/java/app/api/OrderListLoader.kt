/*
 * Runs one step of the order flow, chosen by step number: 0 loads dates, 1 sends the order form, 2
 * loads payments and any other value loads shipping. Each step takes its inputs from the
 * OrderViewModel's order fields and returns its outcome to the caller. Most steps also set the
 * view model's step through setStep when the call succeeds. OrderListLoader wraps the dispatcher
 * as a suspend block bound to one view model and step.
 */
package app.api

import app.config2.ConfigItemReader
import app.config2.OptionSetReader
import app.config2.OrderFormSender
import app.config2.SimpleNodeParser
import app.net.ServiceRequest
import app.config.ParamFactory.param
import app.booking.item.SelectItemData

suspend fun orderListLoader(viewModel: OrderViewModel, nextOrderStep: Int): Any? {

    // For example, step 3 and step -1 both fall to else and load the shipping list.
    return when (nextOrderStep) {
        0    -> loadOrderDates(viewModel)
        1    -> sendOrderForm(viewModel)
        2    -> loadPaymentList(viewModel)
        else -> loadShippingList(viewModel)
    }

}

private suspend fun loadOrderDates(viewModel: OrderViewModel): Any? {

    val parser = ConfigItemReader().READER

    val params = arrayOf(
        param("v01", viewModel.orderId),
        param("v02", viewModel.customerName),
        param("v03", viewModel.address),
        param("v04", viewModel.phone))

    val result = ServiceRequest("ORDERDATELIST", params, "AD_ArrayOf_orderdatelist").execute(parser)
    val list = result.value as List<SelectItemData>?

    if (list != null && list.size == 1) {
        // When exactly one date comes back, it is taken automatically: its code becomes note and
        // the payment list loads through paymentQueue, so step 3 is not set here. A null code does
        // nothing.
        val item = list.firstOrNull()
        item?.code?.let {
            viewModel.note = it
            viewModel.runWithCallback(viewModel.paymentQueue, true) {
                loadPaymentList(viewModel)
            }
        }
    } else if (result.isSuccessful) {
        // Any other list size on a successful call sets step 3; a failed call leaves the step
        // unchanged.
        viewModel.setStep(3)
    }
    return result
}

private suspend fun sendOrderForm(viewModel: OrderViewModel): Any? {

    // note is the fifth field sent here, and loadOrderDates fills it when only one date came back.
    val result = OrderFormSender(
        viewModel.orderId,
        viewModel.customerName,
        viewModel.address,
        viewModel.phone,
        viewModel.note,
        viewModel.code)

    if (result.isSuccessful) {
        viewModel.setStep(5)
    }
    return result
}

private suspend fun loadPaymentList(viewModel: OrderViewModel): Any? {

    val orderIdParam = param("v01", viewModel.orderId)
    val customerNameParam = param("v02", viewModel.customerName)
    val addressParam = param("v03", viewModel.address)
    val phoneParam = param("v04", viewModel.phone)
    // note is sent as v05, so it must be set before this step runs; loadOrderDates sets it before
    // queueing this call.
    val noteParam = param("v05", viewModel.note)

    val request = ServiceRequest("ORDERPAYMENTLIST", arrayOf(orderIdParam, customerNameParam, addressParam, phoneParam, noteParam), "AD_ArrayOf_orderpaymentlist")

    val result = request.execute(OptionSetReader().READER)

    if (result.isSuccessful) {
        viewModel.setStep(4)
    }
    return result
}

private suspend fun loadShippingList(viewModel: OrderViewModel): Any? {

    val orderIdParam = param("v01", viewModel.orderId)
    val customerNameParam = param("v02", viewModel.customerName)
    val addressParam = param("v03", viewModel.address)

    // Shipping sends only the first three order fields; phone and note are not included.
    val request = ServiceRequest("ORDERSHIPPINGLIST", arrayOf(orderIdParam, customerNameParam, addressParam), "AD_ArrayOf_ordershippinglist")

    val result = request.execute(SimpleNodeParser)

    if (result.isSuccessful) {
        viewModel.setStep(2)
    }
    return result
}

/** The suspend block callers queue for one order step: runs orderListLoader(viewModel, step). */
class OrderListLoader(private val viewModel: OrderViewModel, completion: Any?, private val step: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = orderListLoader(viewModel, step)
}
