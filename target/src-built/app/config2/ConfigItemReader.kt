package app.config2

import app.booking.item.SelectItemData
import org.w3c.dom.Element

class ConfigItemReader {

  /**
   * Passes the whole element to SelectItemData; no tags are read here.
   */
  @JvmField
  val READER: (Element) -> SelectItemData = { set -> SelectItemData(set)}
}
