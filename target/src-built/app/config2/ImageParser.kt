package app.config2

import app.booking.item.SelectItemData
import org.w3c.dom.Element

/**
 * Passes the whole element unchanged to the SelectItemData constructor.
 */
internal object ImageParser : (Element) -> SelectItemData {
    override fun invoke(item: Element): SelectItemData = SelectItemData(item)
}
