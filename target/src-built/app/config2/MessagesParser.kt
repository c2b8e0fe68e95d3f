package app.config2

import app.booking.item.OrderResponseData
import app.flow2.XmlUtils
import org.w3c.dom.Element

/**
 * Reads four tags with an empty-string fallback; the argument order must match OrderResponseData's
 * constructor.
 */
internal object MessagesParser : (Element) -> OrderResponseData {
    override fun invoke(item: Element): OrderResponseData {
        val message01 = XmlUtils.getTagText(item, "AD_messaggio01", "")
        val message02 = XmlUtils.getTagText(item, "AD_messaggio02", "")
        val message03 = XmlUtils.getTagText(item, "AD_messaggio03", "")
        val url = XmlUtils.getTagText(item, "AD_url", "")
        return OrderResponseData(message01, message02, message03, url)
    }
}
