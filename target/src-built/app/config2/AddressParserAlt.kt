package app.config2

import app.booking.item.BookingServiceData
import org.w3c.dom.Element

/**
 * Same mapping as AddressParser: the element goes straight to BookingServiceData.
 */
internal object AddressParserAlt : (Element) -> BookingServiceData {
    override fun invoke(item: Element): BookingServiceData = BookingServiceData(item)
}
