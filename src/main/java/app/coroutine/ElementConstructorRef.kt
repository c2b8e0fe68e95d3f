/*
 * Wraps the NewsReadData constructor as a singleton function taking a DOM Element.
 */
package app.coroutine

import app.booking.item.NewsReadData
import org.w3c.dom.Element

object ElementConstructorRef : (Element) -> NewsReadData {
    override fun invoke(p0: Element): NewsReadData {
        return NewsReadData(p0)
    }
}
