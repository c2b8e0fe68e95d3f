/*
 * Builds a composable item renderer whose card is fixed by variant: 0 draws a coupon item, 1 and 2
 * draw the same two-line shipping card, and any other value draws event details. A click on a card
 * passes its item to content.
 */
package app.coupon

import androidx.compose.runtime.Composable
import app.booking.item.CouponData
import app.booking.item.EventData
import app.booking.item.ShippingItemData
import app.forms.CardSettings
import app.forms.Showable
import app.ui2.renderCouponItem
import app.ui2.EventDetails
import app.ui2.TwoLinesCard

// variant selects which kind of item card the returned content renders
internal fun couponContentLambda(
    variant: Int,
    content: (Any) -> Unit
): @Composable (Showable, Int, CardSettings) -> Unit = { item, _, _ ->
    when (variant) {
        // The position and card settings arguments are ignored. Each branch casts item to the type
        // it expects, so an item of another type throws ClassCastException.
        0 -> {
            renderCouponItem(item as CouponData, onClick = content)
        }

        1 -> {
            val shippingItem = item as ShippingItemData
            TwoLinesCard(
                line1 = shippingItem.rowFormat1,
                line2 = shippingItem.rowFormat2,
                onClick = {
                    content(shippingItem)
                }
            )
        }

        2 -> {
            val shippingItem = item as ShippingItemData
            TwoLinesCard(
                line1 = shippingItem.rowFormat1,
                line2 = shippingItem.rowFormat2,
                onClick = {
                    content(shippingItem)
                }
            )
        }

        else -> {
            EventDetails(item as EventData, androidx.compose.ui.Modifier, content)
        }
    }
}
