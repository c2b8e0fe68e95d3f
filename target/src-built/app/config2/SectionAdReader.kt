package app.config2

import app.booking.item.LoginItemData
import app.flow2.XmlUtils
import org.w3c.dom.Element

class SectionAdReader {

  /**
   * Each tag is read with an empty-string default. Arguments are positional, so their order must
   * match LoginItemData's parameters.
   */
  @JvmField
  val READER: (Element) -> LoginItemData =  { node ->
    LoginItemData(
      XmlUtils.getTagText(node, "AD_sezcodice", ""),
      XmlUtils.getTagText(node, "AD_seztitolo", ""),
      XmlUtils.getTagText(node, "AD_codice", ""),
      XmlUtils.getTagText(node, "AD_titolo1", ""),
      XmlUtils.getTagText(node, "AD_titolo2", ""),
      XmlUtils.getTagText(node, "AD_icona", ""),
      XmlUtils.getTagText(node, "AD_offline", ""),
      XmlUtils.getTagText(node, "AD_param01", ""),
      XmlUtils.getTagText(node, "AD_param02", ""),
      XmlUtils.getTagText(node, "AD_param03", ""),
      XmlUtils.getTagText(node, "AD_param04", ""),
      XmlUtils.getTagText(node, "AD_param05", "")
    )
  }
}
