package app.config2

import app.booking.item.PasswordRecoveryData
import org.w3c.dom.Element

class OptionElementReader {

  /**
   * Passes the whole element to PasswordRecoveryData; no tags are read here.
   */
  @JvmField
  val READER: (Element) -> PasswordRecoveryData = { PasswordRecoveryData(it)}
}
