package app.config2

import app.booking.item.NewsDetailData
import app.flow2.XmlUtils
import org.w3c.dom.Element

class NewsItemReader {

  /**
   * AD_NEWS_letto is read twice. One flag is true only for "S" in either case, the other is true
   * when the text is blank, which includes the empty default. AD_NEWS_condividi is true only for
   * "s" or "S".
   */
  @JvmField
  val READER: (Element) -> NewsDetailData =  { node ->
    NewsDetailData(
      XmlUtils.getTagText(node, "AD_NEWS_codice", ""),
      XmlUtils.getTagText(node, "AD_NEWS_data", ""),
      XmlUtils.getTagText(node, "AD_NEWS_titolo", ""),
      XmlUtils.getTagText(node, "AD_NEWS_sottotitolo", ""),
      XmlUtils.getTagText(node, "AD_NEWS_descr", ""),
      XmlUtils.getTagText(node, "AD_NEWS_immagine", ""),
      XmlUtils.getTagText(node, "AD_NEWS_immagini", ""),
      XmlUtils.getTagText(node, "AD_NEWS_letto", "").equals("S", ignoreCase = true),
      XmlUtils.getTagText(node, "AD_NEWS_letto", "").isBlank(),
      XmlUtils.getTagText(node, "AD_NEWS_lettotitolo", ""),
      XmlUtils.getTagText(node, "AD_NEWS_azionetipo", ""),
      XmlUtils.getTagText(node, "AD_NEWS_azionetitolo", ""),
      XmlUtils.getTagText(node, "AD_NEWS_azioneparam", ""),
      XmlUtils.getTagText(node, "AD_NEWS_condividi", "").equals("s", ignoreCase = true),
      XmlUtils.getTagText(node, "AD_NEWS_condividititolo", ""),
      XmlUtils.getTagText(node, "AD_NEWS_condividiurl", ""),
      XmlUtils.getTagText(node, "AD_NEWS_condividiimmagine", "")
    )
  }
}
