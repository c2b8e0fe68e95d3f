package app.config2

import app.booking.item.ResultMessageData
import org.w3c.dom.Element

/**
 * Passes the whole element unchanged to the ResultMessageData constructor.
 */
internal object PaymentParser : (Element) -> ResultMessageData {
    override fun invoke(item: Element): ResultMessageData = ResultMessageData(item)
}
