package app.config2

import app.booking.item.NewsData
import app.flow2.XmlUtils
import org.w3c.dom.Element

class AdItemReader {

  /**
   * Width and height that are missing or not integers become -1. Other fields stay strings with an
   * empty default.
   */
  @JvmField
  val READER: (Element) -> NewsData = { node ->
    NewsData(
      XmlUtils.getTagText(node, "AD_tipo", ""),
      XmlUtils.getTagText(node, "AD_codice", ""),
      XmlUtils.getTagText(node, "AD_titolo", ""),
      XmlUtils.getTagText(node, "AD_descrizione", ""),
      XmlUtils.getTagText(node, "AD_immagine", ""),
      XmlUtils.getTagText(node, "AD_width", "").toIntOrNull() ?: -1,
      XmlUtils.getTagText(node, "AD_height", "").toIntOrNull() ?: -1,
      XmlUtils.getTagText(node, "AD_url", "")
    )
  }
}
