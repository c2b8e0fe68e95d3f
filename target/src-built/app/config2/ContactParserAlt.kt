package app.config2

import app.booking.item.FormElementData
import org.w3c.dom.Element

/**
 * Same mapping as ContactParser: the element goes straight to FormElementData.
 */
internal object ContactParserAlt : (Element) -> FormElementData {
    override fun invoke(item: Element): FormElementData = FormElementData(item)
}
