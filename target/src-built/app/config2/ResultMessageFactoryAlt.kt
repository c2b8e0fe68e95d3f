package app.config2

import app.booking.item.ResultMessageData
import org.w3c.dom.Element

object ResultMessageFactoryAlt : (Element) -> ResultMessageData {
  override fun invoke(element: Element): ResultMessageData {
    return ResultMessageData(element)
  }
}
