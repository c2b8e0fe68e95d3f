/*
 * Draws one cart product. A title row shows the price, and a second row shows the image, the
 * description and an add button. Once the product's quantity is above zero, a quantity column with
 * a delete button appears on the left. Below this, one VariantRow is listed for each entry in
 * product.options.groups. Quantity changes for the product go out through the two callbacks.
 * Removing a variant is done here, by calling product.removeVariant with that row's section.
 */
package app.scan

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.booking.item.ProductData
import app.config2.AppSettings
import app.forms.ColorPalette
import app.ui2.localColors
import app.ui2.ItemText
import app.ui2.ProductImage


@Composable
fun CartItemPanel(
    product: ProductData,
    colors: ColorPalette = localColors.current, // 🟢 Colors for the icons and the image border
    onIncreaseQuantity: () -> Unit,
    onDecreaseQuantity: () -> Unit
)
{

    // cart.quantity decides whether the quantity column is shown, and cart.groups feeds the
    // variant rows below.
    val cart = product.options
    val optionList = cart.groups
    Column(modifier = Modifier.padding(8.dp)) {
        Row {
            // Quantity controls, shown once the item is in the cart
            AnimatedVisibility(visible = cart.quantity.intValue > 0) {
                Column {
                    Text("${product.options.quantity.intValue}")
                    // The delete icon only calls onDecreaseQuantity, so how far the quantity drops
                    // and what happens at zero is left to the caller.
                    IconButton(onClick = onDecreaseQuantity) {
                        Icon(Icons.Default.Delete, contentDescription = null, tint = colors.bodyText)
                    }
                }
            }
            Column {
                // Title + Price
                Row(modifier = Modifier.fillMaxWidth().height(32.dp).padding(start = 8.dp)) {
                    ItemText(product.rowFormat1, Modifier.weight(1f), softWrap = true)

                    // Price
                    product.price.toFloatOrNull()?.let { it / 100 }?.let { price ->
                        val priceText = remember(price) {
                            // product.price is a string in hundredths: "1250" parses to 1250f, is
                            // divided to 12.5 and prints as the currency symbol followed by 12.50.
                            // A string that does not parse skips the price Text entirely.
                            // String.format without a locale uses the default locale's decimal
                            // separator.
                            String.format("${AppSettings.currencySymbol.get()} %.2f", price)
                        }
                        Text(priceText, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                    }
                }
                // Image, description and add button
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The image is fixed at 100dp square with a 1dp tableCellBorder frame. The
                    // description beside it takes the remaining width through weight and may wrap
                    // onto any number of lines.
                    ProductImage(
                        product.image,
                        Modifier.padding(start = 8.dp).size(100.dp)
                            .border(1.dp, colors.tableCellBorder, RectangleShape)
                    )
                    ItemText(
                        product.rowFormat2,
                        Modifier.weight(1f).padding(start = 8.dp),
                        softWrap = true,
                        maxLines = Int.MAX_VALUE
                    )
                    // The add button stays visible at every quantity and simply calls
                    // onIncreaseQuantity.
                    IconButton(
                        onClick = onIncreaseQuantity,
                        modifier = Modifier.padding(start = 4.dp).size(26.dp)
                    ) {
                        Icon(Icons.Default.Add, contentDescription = null, tint = colors.bodyText)
                    }
                }
            }
        }
        // The 12dp gap appears only when there is at least one variant, so a product without
        // groups ends right after its main row.
        if (optionList.isNotEmpty()) Spacer(Modifier.height(12.dp))
        // Each row gets the product title, and its onRemove closure captures its own orderSection,
        // so removal targets exactly that variant.
        optionList.forEach { orderSection ->
            VariantRow(
                variant = orderSection,
                title = product.rowFormat1.text,
                modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp),
                onRemove = { product.removeVariant(orderSection) },
            )

        }
    }

}
