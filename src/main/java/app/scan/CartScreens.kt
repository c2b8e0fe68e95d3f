/*
 * Builds a checkout screen with a title bar, the order queue's item list, and a summary bar that
 * appears once the cart holds anything. Items come from the view model's queue as state. The
 * screen drops products with nothing ordered and passes the rest to cartSummary, which totals
 * units and price for display. Tapping the bar dispatches an action that carries those products.
 * CartSummary lets other callers use the same bar.
 */
package app.scan

import it.nbf.galvebex.R
import app.booking.item.ProductData
import app.flow2.rememberColorWithAlpha as colorWithAlpha
import app.config2.AppSettings
import app.forms.ColorPalette
import app.ui2.localColors
import app.ui2.TitleText
import app.ui2.itemList
import app.api.OrderViewModel
import app.coroutine.DispatchAction
import app.order.ui.OrderItemRow
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object CartScreens {

    /**
     * Draws a divider over a clickable bar with three cells: unit count, label and formatted sum.
     * Their weights of 0.25, 0.5 and 0.25 split the width 1:2:1.
     */
    @Composable
    private fun cartSummary(
        products: ArrayList<ProductData>,
        labelTotalSum: String,
        colors: ColorPalette = localColors.current,
        onClick: () -> Unit
    ) {

        Column {
            HorizontalDivider(color = colorWithAlpha(colors.tableSeparator, 0.15f))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 55.dp)
                    .background(colors.headerBg)
                    .clickable(onClick = onClick)
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Counts base units plus the units of every option group. A product with quantity
                // 2 and one option of quantity 1 adds 3.
                val totalCount = products.sumOf {
                    it.options.quantity.intValue + it.options.groups.sumOf { option -> option.quantity.intValue }
                }

                Text(
                    text = totalCount.toString(),
                    modifier = Modifier.weight(0.25f).padding(start = 8.dp),
                    color = colors.bodyText,
                    fontSize = 17.sp,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // A blank label, including one of only spaces, falls back to a string resource.
                val totalLabel = labelTotalSum.ifBlank { stringResource(R.string.lang_500029) }
                Text(
                    text = totalLabel,
                    modifier = Modifier.weight(0.5f),
                    color = colors.tableCell,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // Prices are in hundredths, and an option unit costs its own price plus the base
                // price. For example, a product priced "1250" with quantity 2 gives 12.5 × 2 =
                // 25.0. One option priced 300 with quantity 1 adds (3 + 12.5) × 1 = 15.5, for a
                // total of 40.5.
                val totalSum = products.sumOf { product ->
                    val basePrice = (product.price.toDoubleOrNull() ?: 0.0) / 100
                    val productTotal = product.options.quantity.intValue * basePrice
                    val optionsTotal = product.options.groups.sumOf { option ->
                        (option.price / 100 + basePrice) * option.quantity.intValue
                    }
                    optionsTotal + productTotal
                }

                // Prints the currency symbol, a space, then the sum to two decimals, so 40.5 shows
                // as 40.50. String.format uses the default locale, so the decimal separator
                // follows the device setting.
                Text(
                    text = String.format(AppSettings.currencySymbol.get() + " %.2f", totalSum),
                    modifier = Modifier.weight(0.25f).padding(end = 8.dp),
                    color = colors.bodyText,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }

    @Composable
    fun checkoutScreen(
        title: String,
        checkoutLabelText: String,
        viewModel: OrderViewModel,
        colors: ColorPalette = localColors.current,
        listState: LazyListState?,
        onMenuButtonClick: () -> Unit
    ) {

        // collectAsState subscribes to the queue's items, so the screen recomposes on each change.
        val items = viewModel.initQueue.items.collectAsState()
        // Keeps products with a positive base quantity or at least one option group. The footer
        // still counts every item in the queue, not just these.
        val productList = items.value.filterIsInstance<ProductData>().filterTo(ArrayList()) {
            it.options.quantity.intValue > 0 || it.options.groups.isNotEmpty()
        }

        Column {
            // Only an empty title falls back to the resource. A title of spaces is shown as given.
            val titleText = title.ifEmpty { stringResource(R.string.lang_400003) }

            TitleText(titleText, onMenuButtonClick = onMenuButtonClick)
            // Weight 1f lets the list fill the height left between the title bar and the summary
            // bar.
            itemList(
                viewModel.initQueue,
                modifier = Modifier.weight(1f),
                listState = listState,
                footer = { Text(text = items.value.size.toString(), color = colors.bodyText) },
                backgroundColor = colors.background
            ) { product ->
                OrderItemRow(product, viewModel)
            }

            // The bar animates in when the first product qualifies and out when none remain.
            AnimatedVisibility(visible = productList.isNotEmpty()) {
                // The value returned by DispatchAction is invoked at once on each click, passing
                // the filtered products.
                cartSummary(productList, checkoutLabelText) { DispatchAction(viewModel, 25, productList)() }
            }
        }
    }

    /** The cart's summary bar for callers outside CartScreens; a null palette takes the current one. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun CartSummary(products: ArrayList<*>, labelTotalSum: String, colors: ColorPalette?, onClick: () -> Unit) =
        cartSummary(products as ArrayList<ProductData>, labelTotalSum, colors ?: localColors.current, onClick)
}
