package app.config2

import app.booking.item.PresentaUnAmicoData
import org.w3c.dom.Element

/**
 * Same mapping as ItemParser: the element goes straight to PresentaUnAmicoData.
 */
internal object ItemParserAlt : (Element) -> PresentaUnAmicoData {
    override fun invoke(item: Element): PresentaUnAmicoData = PresentaUnAmicoData(item)
}
