package app.config2

import app.booking.item.PdvItemData
import org.w3c.dom.Element

/**
 * Passes the whole element unchanged to the PdvItemData constructor.
 */
internal object FieldParser : (Element) -> PdvItemData {
    override fun invoke(item: Element): PdvItemData = PdvItemData(item)
}
