package app.config2

import app.booking.item.ResultMessageData
import org.w3c.dom.Element

/**
 * Same mapping as PaymentParser: the element goes straight to ResultMessageData.
 */
internal object PaymentParserAlt : (Element) -> ResultMessageData {
    override fun invoke(item: Element): ResultMessageData = ResultMessageData(item)
}
