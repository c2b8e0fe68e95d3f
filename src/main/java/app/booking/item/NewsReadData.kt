package app.booking.item

import app.flow2.XmlUtils.getTagText
import org.w3c.dom.Element

/** Reply to NEWSREAD / NEWSSHARE: the message to show, read like the other replies' AD_messaggio. */
class NewsReadData(element: Element) {
    val message = element.getTagText("AD_messaggio", "")
}
