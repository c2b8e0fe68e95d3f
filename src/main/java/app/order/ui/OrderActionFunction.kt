package app.order.ui

import it.nbf.galvebex.view.order.OrderListActivity

class OrderActionFunction(
    val activity: OrderListActivity,
    val kind: Int
) : Function0<Any?> {
    /**
     * Any kind other than 0 or 1, negatives included, calls defaultViewModelCreationExtras.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
