package app.order.ui

import app.order.state.OrderListViewModel
import it.nbf.galvebex.view.order.OrderListActivity
import j8.x_2
import m8.D_2
import m8.d_2

class OrderLoadCoroutine(
    val activity: OrderListActivity,
    val state: OrderData
) : suspend (x_2) -> Unit {
    /**
     * Hands viewModel.events, wrapped in d_2, to D_2.f together with an OrderLoadCoroutineBody
     * collector.
     */
    override suspend fun invoke(scope: x_2) {
        val viewModel: OrderListViewModel = activity.viewModel
        val source = d_2(viewModel.events)
        val collector = OrderLoadCoroutineBody(activity, state)
        D_2.f(
            source, collector)
    }
}
