package app.config2

import app.booking.item.PdvItemData
import org.w3c.dom.Element

/**
 * Same mapping as FieldParser: the element goes straight to PdvItemData.
 */
internal object FieldParserAlt : (Element) -> PdvItemData {
    override fun invoke(item: Element): PdvItemData = PdvItemData(item)
}
