package app.config2

import app.booking.item.FormElementData
import org.w3c.dom.Element

/**
 * Passes the whole element unchanged to the FormElementData constructor.
 */
internal object ClientDataParser : (Element) -> FormElementData {
    override fun invoke(item: Element): FormElementData = FormElementData(item)
}
