package app.parsers

import app.booking.item.ResultMessageData
import org.w3c.dom.Element

/** Maps a request's response element to its result object; kind 25 reads the AD_messaggio01..03 answer. */
class RequestResultMapper(private val kind: Int) : (Element) -> Any? {
    override fun invoke(element: Element): Any? = when (kind) {
        25 -> ResultMessageData(element)
        else -> throw IllegalArgumentException("unknown result kind $kind")
    }
}
