package app.config2

import app.booking.item.ShippingItemData
import org.w3c.dom.Element

class OptionSetReader {

  /**
   * Passes the whole element to ShippingItemData; no tags are read here.
   */
  @JvmField
  val READER: (Element) -> ShippingItemData =  { set -> ShippingItemData(set)}
}
