package app.config2

import app.booking.item.CouponData
import app.booking.item.RowFormat
import app.flow2.XmlUtils
import org.w3c.dom.Element

object AdFromElement : (Element) -> CouponData {
  override fun invoke(element: Element): CouponData {
    val tagText = XmlUtils.getTagText(element, "AD_codice", "")
    val tagText2 = XmlUtils.getTagText(element, "AD_titolo", "")
    val tagText3 = XmlUtils.getTagText(element, "AD_sottotitolo", "")
    val tagText4 = XmlUtils.getTagText(element, "AD_categoria", "")
    val tagText5 = XmlUtils.getTagText(element, "AD_barcode", "")
    val tagText6 = XmlUtils.getTagText(element, "AD_tipo", "")
    val tagText7 = XmlUtils.getTagText(element, "AD_prezzointero", "")
    val tagText8 = XmlUtils.getTagText(element, "AD_prezzoscontato", "")
    val tagText9 = XmlUtils.getTagText(element, "AD_pubblicita", "")
    val tagText10 = XmlUtils.getTagText(element, "AD_percsconto", "")
    val replace = XmlUtils.getTagText(element, "AD_validitaritirodal", "").replace("//", "")
    val replace2 = XmlUtils.getTagText(element, "AD_validitaritiroal", "").replace("//", "")
    val tagText11 = XmlUtils.getTagText(element, "AD_ritiroresiduo", "")
    val tagText12 = XmlUtils.getTagText(element, "AD_ritirototale", "")
    val tagText13 = XmlUtils.getTagText(element, "AD_validitautilizzotipo", "")
    val replace3 = XmlUtils.getTagText(element, "AD_validitautilizzodal", "").replace("//", "")
    val replace4 = XmlUtils.getTagText(element, "AD_validitautilizzoal", "").replace("//", "")
    val tagText14 = XmlUtils.getTagText(element, "AD_validitautilizzogiorni", "")
    val tagText15 = XmlUtils.getTagText(element, "AD_cap", "")
    val tagText16 = XmlUtils.getTagText(element, "AD_citta", "")
    val tagText17 = XmlUtils.getTagText(element, "AD_prov", "")
    val tagText18 = XmlUtils.getTagText(element, "AD_descr", "")
    val tagText19 = XmlUtils.getTagText(element, "AD_pdv", "")
    val tagText20 = XmlUtils.getTagText(element, "AD_immagine", "")
    val tagText21 = XmlUtils.getTagText(element, "AD_immagini", "")
    val tagText22 = XmlUtils.getTagText(element, "AD_url", "")
    val tagText23 = XmlUtils.getTagText(element, "AD_urltitolo", "")
    val tagText24 = XmlUtils.getTagText(element, "AD_richiedi", "")
    val tagText25 = XmlUtils.getTagText(element, "AD_statocoupon", "")
    val tagText26 = XmlUtils.getTagText(element, "AD_rigatesto01", "")
    val tagText27 = XmlUtils.getTagText(element, "AD_rigaparam01", "")
    val rowFormat = RowFormat(tagText26, tagText27)
    val tagText28 = XmlUtils.getTagText(element, "AD_rigatesto02", "")
    val tagText29 = XmlUtils.getTagText(element, "AD_rigaparam02", "")
    val rowFormat2 = RowFormat(tagText28, tagText29)
    val tagText30 = XmlUtils.getTagText(element, "AD_rigatesto03", "")
    val tagText31 = XmlUtils.getTagText(element, "AD_rigaparam03", "")
    val rowFormat3 = RowFormat(tagText30, tagText31)
    val tagText32 = XmlUtils.getTagText(element, "AD_rigatesto04", "")
    val tagText33 = XmlUtils.getTagText(element, "AD_rigaparam04", "")
    val rowFormat4 = RowFormat(tagText32, tagText33)
    return CouponData(tagText, tagText2, tagText3, tagText4, tagText5, tagText6, tagText7, tagText8, tagText9, tagText10, replace, replace2, tagText11, tagText12, tagText13, replace3, replace4, tagText14, tagText15, tagText16, tagText17, tagText18, tagText19, tagText20, tagText21, tagText22, tagText23, tagText24, tagText25, rowFormat, rowFormat2, rowFormat3, rowFormat4)
  }
}
