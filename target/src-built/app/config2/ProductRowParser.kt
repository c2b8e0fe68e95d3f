package app.config2

import app.booking.item.PdvData
import org.w3c.dom.Element

/**
 * Passes the whole element unchanged to the PdvData constructor.
 */
internal object ProductRowParser : (Element) -> PdvData {
    override fun invoke(item: Element): PdvData = PdvData(item)
}
