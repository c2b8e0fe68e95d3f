package app.config2

import app.booking.item.PremioData
import app.flow2.XmlUtils
import org.w3c.dom.Element

internal object PrizeParser : (Element) -> PremioData {
    override fun invoke(item: Element): PremioData {
        val idPremio = XmlUtils.getTagText(item, "AD_idpremio", "")
        val descr = XmlUtils.getTagText(item, "AD_descr", "")
        val nrpunti = XmlUtils.getTagText(item, "AD_nrpunti", "")
        // Only "s" or "S" means true; any other value, including the empty fallback, gives false.
        val richiedi = XmlUtils.getTagText(item, "AD_richiedi", "").equals("s", ignoreCase = true)
        val richiediMessaggio = XmlUtils.getTagText(item, "AD_richiedimessaggio", "")
        val note = XmlUtils.getTagText(item, "AD_note", "")
        val contributo = XmlUtils.getTagText(item, "AD_contributo", "")
        val immagine = XmlUtils.getTagText(item, "AD_immagine", "")
        val immagini = XmlUtils.getTagText(item, "AD_immagini", "")
        val descr_agg = XmlUtils.getTagText(item, "AD_descragg", "")
        val categoria = XmlUtils.getTagText(item, "AD_categoria", "")
        // Same "s" rule as richiedi: any other text gives false.
        val ritiro = XmlUtils.getTagText(item, "AD_ritiro", "").equals("s", ignoreCase = true)
        val modalitaRitiro = XmlUtils.getTagText(item, "AD_modalitaritiro", "")

        // Most fields are plain strings, so the compiler won't catch a reordering. Keep this order
        // in step with PremioData.
        return PremioData(
            idPremio, descr, nrpunti, richiedi, richiediMessaggio, note, contributo,
            immagine, immagini, descr_agg, categoria, ritiro, modalitaRitiro
        )
    }
}
