package app.config2

import app.booking.item.ShippingItemData
import org.w3c.dom.Element

/**
 * Hands the whole element to ShippingItemData; no tags are read here.
 */
internal object SimpleNodeParser : (Element) -> ShippingItemData {
    override fun invoke(item: Element): ShippingItemData = ShippingItemData(item)
}
