package app.config2

import app.booking.item.EventDetailData
import app.flow2.XmlUtils.getTagText
import org.w3c.dom.Element

/**
 * Each field passes "" as the default to getTagText, so EventDetailData holds only strings. Lat,
 * lon, price and places stay as raw text, and any numeric parsing is left to whoever reads them.
 */
object EventMapper : (Element) -> EventDetailData {
    override fun invoke(dataXM: Element) = EventDetailData(
        code = dataXM.getTagText("AD_EVT_codice", ""),
        imgUrl = dataXM.getTagText("AD_EVT_immagini", ""),
        title = dataXM.getTagText("AD_EVT_titolo", ""),
        date = dataXM.getTagText("AD_EVT_data", ""),
        time = dataXM.getTagText("AD_EVT_ora", ""),
        desc = dataXM.getTagText("AD_EVT_descr", ""),
        place = dataXM.getTagText("AD_EVT_luogo", ""),
        lat = dataXM.getTagText("AD_EVT_lat", ""),
        lon = dataXM.getTagText("AD_EVT_lon", ""),
        obj = dataXM.getTagText("AD_EVT_url", ""),
        price = dataXM.getTagText("AD_EVT_prezzo", ""),
        actionType = dataXM.getTagText("AD_EVT_azionetipo", ""),
        actionTitle = dataXM.getTagText("AD_EVT_azionetitolo", ""),
        actionParam = dataXM.getTagText("AD_EVT_azioneparam", ""),
        isSuitableForChildren = dataXM.getTagText("AD_EVT_adattoaibambini", ""),
        availablePlaces = dataXM.getTagText("AD_EVT_posti", ""),
        bookingType = dataXM.getTagText("AD_EVT_accompagnatori", ""),
    )
}
