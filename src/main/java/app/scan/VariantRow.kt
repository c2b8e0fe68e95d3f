/*
 * Draws one ordered variant of a product. On the left are its quantity and a remove-one button; in
 * the middle, the product title and the selected option names; on the right, the variant price and
 * an add-one button. Both buttons change variant.quantity directly, and only the last removal goes
 * out through onRemove.
 */
package app.scan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.order.model.OrderSection
import app.config2.AppSettings
import app.forms.ColorPalette
import app.ui2.localColors
import app.scan.ScanUtils as StringTools

@Composable
fun VariantRow(
    variant: OrderSection,
    title: String,
    modifier: Modifier,
    colors: ColorPalette = localColors.current, // 🟢 Colors for the row's icons
    onRemove: () -> Unit
) {
    Row(modifier = modifier) {

        Row(modifier = Modifier.padding(end = 8.dp)) {
            Text("${variant.quantity.intValue} x", fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            // Minus never takes the count below 1: at 2 it becomes 1, while at 1 it calls onRemove
            // and leaves the count unchanged.
            IconButton(
                onClick = {
                    if (variant.quantity.intValue > 1) variant.quantity.intValue -= 1 else onRemove()
                },
                modifier = Modifier.size(24.dp)
            ) {
                Icon(Icons.Default.Clear, contentDescription = null, tint = colors.bodyText)
            }
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(title, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            // Selected option names, comma separated, skipping groups with nothing selected
            val finalList = buildString { variant.groups.forEach { options ->

                val sub = buildString { options.items.forEach { col ->
                    if (col.selected) {
                        append(col.name)
                        append(", ")
                    }

                }
                }
                val trimmed = StringTools.stripSuffix(sub, ", ")
                if (trimmed != "") {
                    append(trimmed)
                    append(", ")
                }
            }
            }

            // The separator added after the last non-empty group is stripped here, so a variant
            // with no selections shows empty text.
            Text(StringTools.stripSuffix(finalList, ", "), fontSize = 13.sp)
        }
        Column(modifier = Modifier.padding(start = 8.dp), horizontalAlignment = Alignment.End) {
            // variant.price is in hundredths: 450 becomes 4.5 and prints as the currency symbol
            // followed by 4.50. remember recomputes the text only when price changes.
            val price = variant.price.toFloat() / 100
            val priceText = remember(price) {
                String.format("${AppSettings.currencySymbol.get()} %.2f", price)
            }
            Text(priceText, fontSize = 15.sp)
            // Adds one to the variant's count with no upper bound and without notifying the parent
            // through a callback.
            IconButton(
                onClick = { variant.quantity.intValue += 1 },
                modifier = Modifier.size(24.dp)
            ) {
                Icon(Icons.Default.Add, contentDescription = null, tint = colors.bodyText)
            }
        }
    }
}
