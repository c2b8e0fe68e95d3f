package app.config2

import app.booking.item.ReferenzaData
import app.flow2.XmlUtils
import org.w3c.dom.Element

internal object ClientParser : (Element) -> ReferenzaData {
    override fun invoke(item: Element): ReferenzaData {
        val idCard = XmlUtils.getTagText(item, "AD_idcard", "")
        val clientDescr = XmlUtils.getTagText(item, "AD_clientedescr", "")
        val cell = XmlUtils.getTagText(item, "AD_cell", "")
        val email = XmlUtils.getTagText(item, "AD_email", "")
        val foglia = XmlUtils.getTagText(item, "AD_foglia", "")
        // All five values are strings, so keep this order in step with ReferenzaData's
        // constructor.
        return ReferenzaData(idCard, clientDescr, cell, email, foglia)
    }
}
