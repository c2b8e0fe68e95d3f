package app.config2

import app.booking.item.PdvData
import org.w3c.dom.Element

/**
 * Same mapping as ProductRowParser: the element goes straight to PdvData.
 */
internal object ProductRowParserAlt : (Element) -> PdvData {
    override fun invoke(item: Element): PdvData = PdvData(item)
}
