package app.coupon

import app.api.CardPoolViewModel
import app.forms.FormItem

internal class SetCouponItems(
    private val viewModel: CardPoolViewModel,
    private val items: List<FormItem<*>>
) {
    operator fun invoke() {
        with(viewModel.pool) {
            if (filters != items) {
                updateFilters(items) { viewModel.onItemsUpdated() }
            }
        }
    }
}
