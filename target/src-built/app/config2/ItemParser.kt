package app.config2

import app.booking.item.PresentaUnAmicoData
import org.w3c.dom.Element

/**
 * Passes the whole element unchanged to the PresentaUnAmicoData constructor.
 */
internal object ItemParser : (Element) -> PresentaUnAmicoData {
    override fun invoke(item: Element): PresentaUnAmicoData = PresentaUnAmicoData(item)
}
