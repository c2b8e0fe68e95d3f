package app.config2

import app.booking.item.BookingServiceData
import org.w3c.dom.Element

/**
 * Passes the whole element unchanged to the BookingServiceData constructor.
 */
internal object AddressParser : (Element) -> BookingServiceData {
    override fun invoke(item: Element): BookingServiceData = BookingServiceData(item)
}
