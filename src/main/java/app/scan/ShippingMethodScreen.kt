/*
 * Lists shipping options from viewModel.loadQueue under a titled header, and back navigation calls
 * viewModel.stepBack(). The options are collected as Compose state, so the row renderer rebuilds
 * when the queue emits. The caller's message appears when there are no items, and the selection
 * callback goes to the intro content.
 */
package app.scan

import it.nbf.galvebex.R
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.api.OrderViewModel
import app.forms.ColorPalette
import app.ui2.localColors
import app.ui2.CardsCalls
import app.orders.ItemRowRenderer
import app.coupon.couponContentLambda as CouponContentLambda

@Composable
fun ShippingMethodScreen(
    title: String,
    message: String,
    viewModel: OrderViewModel,
    colors: ColorPalette = localColors.current,
    onShippingMethodSelected: (Any) -> Unit
) {
    // Reads the same loadQueue that itemList receives below, so the renderer and the list show one
    // source.
    val shippingOptions by viewModel.loadQueue.items.collectAsState()
    
    val localOnBack: () -> Unit = { viewModel.stepBack() }
    BackHandler(onBack = localOnBack)
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        CardsCalls.showTitledSection(
            title = title.ifBlank { stringResource(R.string.pick_shipping_method) },
            onBackClick = localOnBack
        )
        CardsCalls.itemList(
            queueRef = viewModel.loadQueue,
            backgroundColor = colors.bodyBg,
            emptyContent = {Text(message)},
            rowRenderer= ItemRowRenderer(
                orderQueue = shippingOptions,
                tipPercentage = 6),
            introContent = CouponContentLambda(2, onShippingMethodSelected)
        )
    }
}
