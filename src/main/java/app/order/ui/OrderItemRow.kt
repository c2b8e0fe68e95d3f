package app.order.ui

import androidx.compose.runtime.Composable
import app.api.OrderViewModel
import app.coroutine.DispatchAction
import app.booking.item.ProductData
import app.forms.Showable
import app.scan.CartItemPanel
import app.ui2.localColors

/** A cart row of the checkout list: add picks a variant (step 1) or adds one (DispatchAction 24); delete takes one off. */
@Composable
fun OrderItemRow(product: Showable, viewModel: OrderViewModel) {
    val item = product as ProductData
    CartItemPanel(
        item, localColors.current,
        onIncreaseQuantity = { DispatchAction(viewModel, 24, item)() },
        onDecreaseQuantity = { item.onChange() },
    )
}
