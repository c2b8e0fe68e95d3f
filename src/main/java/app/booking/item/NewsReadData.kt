package app.booking.item

import app.flow2.XmlUtils.getTagText
import org.w3c.dom.Element

/** The answer to a news read/share request: the message to show. */
class NewsReadData(element: Element) {
    @JvmField val message: String = element.getTagText("AD_messaggio", "")
}
