package app.order.ui

import it.nbf.galvebex.view.order.OrderListActivity
import kotlinx.coroutines.flow.FlowCollector

/** Collects the order view model's payment URLs; each one opens the web payment page through [OrderSaveAction]. */
class OrderLoadCoroutineBody(val activity: OrderListActivity, val order: OrderData) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        OrderSaveAction(activity, order, null).invoke(value as String, null)
    }
}
