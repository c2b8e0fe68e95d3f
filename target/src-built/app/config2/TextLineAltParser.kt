package app.config2

import app.booking.item.AdSettings
import org.w3c.dom.Element

/**
 * Passes the whole element unchanged to the AdSettings constructor.
 */
internal object TextLineAltParser : (Element) -> AdSettings {
    override fun invoke(item: Element): AdSettings = AdSettings(item)
}
