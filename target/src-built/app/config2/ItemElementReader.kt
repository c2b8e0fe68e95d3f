package app.config2

import app.booking.item.HelpData
import org.w3c.dom.Element

class ItemElementReader {

  /**
   * Passes the whole element to HelpData; no tags are read here.
   */
  @JvmField
  val READER: (Element) -> HelpData = { HelpData(it)}
}
