package app.config2

import app.booking.item.FormElementData
import org.w3c.dom.Element

class ListItemReader {

  /**
   * Passes the whole element to FormElementData; no tags are read here.
   */
  @JvmField
  val READER: (Element) -> FormElementData = { FormElementData(it) }
}
