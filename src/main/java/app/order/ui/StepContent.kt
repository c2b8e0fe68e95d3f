package app.order.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import app.compose.invokeComposable
import it.nbf.galvebex.view.order.OrderListActivity

/** Crossfade content of the order wizard: shows the screen of the given step. */
class StepContent(
    val order: OrderData,
    val activity: OrderListActivity,
    val listState: LazyListState,
    val kind: Int
) : Function3<Int, Composer, Int, Unit> {
    override fun invoke(step: Int, composer: Composer, changed: Int) {
        invokeComposable({ activity.ShowScreen(order, listState, step) }, composer)
    }
}
