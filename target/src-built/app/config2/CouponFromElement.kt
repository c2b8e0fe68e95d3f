package app.config2

import app.booking.item.CouponInfo
import app.flow2.XmlUtils
import org.w3c.dom.Element

object CouponFromElement : (Element) -> CouponInfo {
  override fun invoke(element: Element): CouponInfo {
    val tagText = XmlUtils.getTagText(element, "AD_COUP_codice", "")
    val tagText2 = XmlUtils.getTagText(element, "AD_COUP_titolo", "")
    val tagText3 = XmlUtils.getTagText(element, "AD_COUP_sottotitolo", "")
    val tagText4 = XmlUtils.getTagText(element, "AD_COUP_barcode", "")
    val tagText5 = XmlUtils.getTagText(element, "AD_COUP_tipo", "")
    val tagText6 = XmlUtils.getTagText(element, "AD_COUP_prezzointero", "")
    val tagText7 = XmlUtils.getTagText(element, "AD_COUP_prezzoscontato", "")
    val tagText8 = XmlUtils.getTagText(element, "AD_COUP_pubblicita", "")
    val tagText9 = XmlUtils.getTagText(element, "AD_COUP_percsconto", "")
    val tagText10 = XmlUtils.getTagText(element, "AD_COUP_descr", "")
    val tagText11 = XmlUtils.getTagText(element, "AD_COUP_modalitaritiro", "")
    val tagText12 = XmlUtils.getTagText(element, "AD_COUP_modalitautilizzo", "")
    val tagText13 = XmlUtils.getTagText(element, "AD_COUP_condizioni", "")
    val tagText14 = XmlUtils.getTagText(element, "AD_COUP_pdv", "")
    val tagText15 = XmlUtils.getTagText(element, "AD_COUP_categoria", "")
    val tagText16 = XmlUtils.getTagText(element, "AD_COUP_emissione", "")
    val tagText17 = XmlUtils.getTagText(element, "AD_COUP_ragsoc", "")
    val tagText18 = XmlUtils.getTagText(element, "AD_COUP_indirizzo", "")
    val tagText19 = XmlUtils.getTagText(element, "AD_COUP_cap", "")
    val tagText20 = XmlUtils.getTagText(element, "AD_COUP_citta", "")
    val tagText21 = XmlUtils.getTagText(element, "AD_COUP_prov", "")
    val tagText22 = XmlUtils.getTagText(element, "AD_COUP_tel", "")
    val tagText23 = XmlUtils.getTagText(element, "AD_COUP_fax", "")
    val tagText24 = XmlUtils.getTagText(element, "AD_COUP_email", "")
    val tagText25 = XmlUtils.getTagText(element, "AD_COUP_url", "")
    val tagText26 = XmlUtils.getTagText(element, "AD_COUP_validitaritirodal", "")
    val tagText27 = XmlUtils.getTagText(element, "AD_COUP_validitaritiroal", "")
    val tagText28 = XmlUtils.getTagText(element, "AD_COUP_validitautilizzodal", "")
    val tagText29 = XmlUtils.getTagText(element, "AD_COUP_validitautilizzoal", "")
    val tagText30 = XmlUtils.getTagText(element, "AD_COUP_validitautilizzotipo", "")
    val tagText31 = XmlUtils.getTagText(element, "AD_COUP_validitautilizzogiorni", "")
    val tagText32 = XmlUtils.getTagText(element, "AD_COUP_statocoupon", "")
    val tagText33 = XmlUtils.getTagText(element, "AD_COUP_immagine", "")
    return CouponInfo(tagText, tagText2, tagText3, tagText4, tagText5, tagText6, tagText7, tagText8, tagText9, tagText10, tagText11, tagText12, tagText13, tagText14, tagText15, tagText16, tagText17, tagText18, tagText19, tagText20, tagText21, tagText22, tagText23, tagText24, tagText25, tagText26, tagText27, tagText28, tagText29, tagText30, tagText31, XmlUtils.getTagText(element, "AD_COUP_giorniutilizzo", ""), tagText33, tagText32)
  }
}
