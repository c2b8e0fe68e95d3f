package app.config2

import app.booking.item.SignupListData
import org.w3c.dom.Element

/**
 * Passes the whole element unchanged to the SignupListData constructor.
 */
internal object TextLineParser : (Element) -> SignupListData {
    override fun invoke(item: Element): SignupListData = SignupListData(item)
}
