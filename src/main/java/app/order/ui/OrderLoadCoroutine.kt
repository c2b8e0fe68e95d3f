package app.order.ui

import app.api.OrderViewModel as OrderListViewModel
import it.nbf.galvebex.view.order.OrderListActivity
import kotlinx.coroutines.CoroutineScope as x_2
import kotlinx.coroutines.flow.receiveAsFlow

class OrderLoadCoroutine(
    val activity: OrderListActivity,
    val state: OrderData
) : suspend (x_2) -> Unit {
    /**
     * Hands viewModel.events, wrapped in d_2, to D_2.f together with an OrderLoadCoroutineBody
     * collector.
     */
    override suspend fun invoke(scope: x_2) {
        val viewModel: OrderListViewModel = activity.viewModel as OrderListViewModel
        val source = viewModel.events4.receiveAsFlow()
        val collector = OrderLoadCoroutineBody(activity, state)
        source.collect(
            collector)
    }
}
