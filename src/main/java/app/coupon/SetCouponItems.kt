/*
 * Pushes a new filter list into the card pool only when it differs by equality from the current
 * filters, and routes follow-up actions through an ActionDispatcher.
 */
package app.coupon

import app.api.CardPoolViewModel
import app.ui2.Filter
import app.forms.FilterState
import app.coroutine.ActionDispatcher

internal class SetCouponItems(
    private val viewModel: CardPoolViewModel,
    private val items: List<Filter>
) {
    operator fun invoke() {
        with(viewModel.pool) {
            if (filters != items) {
                FilterState.update(this, items) { ActionDispatcher(2, viewModel)(it) }
            }
        }
    }
}
