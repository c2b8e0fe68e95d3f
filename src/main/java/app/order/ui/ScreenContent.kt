package app.order.ui

import G5.u0_2
import J0.d_2
import J0.l_2
import J0.p_2
import M7.q_2
import R0.b_2
import Z4.Q2_2
import Z6.h0_2
import it.nbf.galvebex.view.order.OrderListActivity
import j8.x_2
import t0.A_2

/** Composable part of the order list screen; [kind] selects which part is composed. */
class ScreenContent(
    val activity: OrderListActivity,
    val state: OrderData,
    val kind: Int
) : Function2<p_2, Int, q_2> {
    override fun invoke(composer: p_2, changed: Int): q_2 {
        when (kind) {
            0 -> {
            // Composition is skipped when (changed and 3) == 2 and composer.A() is true. For
            // example, changed = 6 gives 6 and 3 = 2.
            if ((changed and 3) == 2 && composer.A()) {
                composer.O()
            } else {
                val backAction = activity.backAction
                composer.U(1077601076)
                val deliveryTime = state.deliveryTime
                // A deliveryTime that is empty or only spaces falls back to a resource string for
                // the title.
                val title = if (deliveryTime.isBlank()) u0_2.h(2131624350, composer) else deliveryTime
                composer.p(false)
                h0_2.n(title, null, backAction, null, null, null, false, null, composer, 0, 250)
            }
        }
            else -> {
            if ((changed and 3) == 2 && composer.A()) {
                composer.O()
            } else {
                val contentState = A_2.a(composer)
                Q2_2.a(
                    activity.viewModel.step.g(),
                    null,
                    null,
                    "content",
                    b_2.b(681698327, StepContent(state, activity, contentState, 0), composer),
                    composer,
                    27648
                )
                composer.U(851972901)
                // This uses `or` instead of `||`, so both h checks run on every pass.
                val invalid = composer.h(activity) or composer.h(state)
                var value = composer.J()
                // A new coroutine is stored when either check reports true or the stored value
                // equals l_2.a. Otherwise the stored one is reused.
                if (invalid || value === l_2.a) {
                    value = OrderLoadCoroutine(activity, state)
                    composer.e0(value)
                }
                val block = value as suspend (x_2) -> Unit
                composer.p(false)
                d_2.f(composer, block, q_2.a)
            }
        }
        }

        return q_2.a
    }
}
