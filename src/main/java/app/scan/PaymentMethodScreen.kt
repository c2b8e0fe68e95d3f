/*
 * Lists payment methods from viewModel.paymentQueue under a titled header, and back navigation
 * calls viewModel.stepBack(). The queue's items are collected as Compose state, so each new
 * emission recomposes the row renderer. The caller's message shows when the list is empty, and the
 * selection callback goes to the intro content.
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
fun PaymentMethodScreen(
    title: String,
    message: String,
    viewModel: OrderViewModel,
    colors: ColorPalette = localColors.current,
    onPaymentMethodSelected: (Any) -> Unit
) {
    // collectAsState subscribes to the items flow, so the screen recomposes with the latest list
    // on every emission.
    val paymentMethods by viewModel.paymentQueue.items.collectAsState()

    val localOnBack: () -> Unit = { viewModel.stepBack() }
    BackHandler(onBack = localOnBack)

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        CardsCalls.showTitledSection(
            title = title.ifBlank { stringResource(R.string.pick_payment_method) },
            onBackClick = localOnBack,
        )

        CardsCalls.itemList(
            queueRef = viewModel.paymentQueue,
            backgroundColor   = colors.bodyBg,
            emptyContent = { Text(message) },
            rowRenderer = ItemRowRenderer(
                orderQueue = paymentMethods,
                tipPercentage = 5
            ),
            introContent  = CouponContentLambda(1, onPaymentMethodSelected)
        )
    }
}
