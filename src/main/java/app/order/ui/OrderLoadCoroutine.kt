/*
 * Collects payment URL events from the activity's OrderViewModel and hands each one to an
 * OrderLoadCoroutineBody built from the same activity and state.
 */
package app.order.ui

import app.api.OrderViewModel
import it.nbf.galvebex.view.order.OrderListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow

class OrderLoadCoroutine(
    val activity: OrderListActivity,
    val state: OrderData
) : suspend (CoroutineScope) -> Unit {
    /**
     * Hands viewModel.paymentUrlEvents, wrapped by receiveAsFlow, to collect together with an OrderLoadCoroutineBody
     * collector.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel: OrderViewModel = activity.viewModel as OrderViewModel
        val source = viewModel.paymentUrlEvents.receiveAsFlow()
        val collector = OrderLoadCoroutineBody(activity, state)
        // collect suspends for as long as the channel stays open and the calling scope is active.
        // With receiveAsFlow, each event goes to only one collector.
        source.collect(
            collector)
    }
}
