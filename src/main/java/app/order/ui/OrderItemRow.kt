package app.order.ui

import androidx.compose.runtime.Composable
import app.api.OrderViewModel
import app.booking.item.ProductData
import app.forms.Showable
import app.scan.CartItemPanel
import app.ui2.localColors

/** A cart row of the checkout list: the product's panel, whose add and delete icons change its cart quantity (not below 0). */
@Composable
fun OrderItemRow(product: Showable, viewModel: OrderViewModel) {
    val item = product as ProductData
    val quantity = item.options.quantity
    CartItemPanel(
        item, localColors.current,
        onIncreaseQuantity = { quantity.intValue += 1 },
        onDecreaseQuantity = { if (quantity.intValue > 0) quantity.intValue -= 1 },
    )
}
