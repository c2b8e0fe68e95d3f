/*
 * Maps one XML element to EventDetailData by reading each AD_EVT_ tag's text, with an empty string
 * as every fallback. Nothing is parsed here, so coordinates, price, seat counts and the kids flag
 * all stay raw strings.
 */
package app.config2

import app.booking.item.EventDetailData
import app.flow2.XmlUtils.getTagText
import org.w3c.dom.Element

object EventMapper : (Element) -> EventDetailData {
    /**
     * Each field has one getTagText call, so a new field needs its tag name added here.
     */
    override fun invoke(dataXM: Element) = EventDetailData(
        code = dataXM.getTagText("AD_EVT_codice", ""),
        sliderImages = dataXM.getTagText("AD_EVT_immagini", ""),
        title = dataXM.getTagText("AD_EVT_titolo", ""),
        date = dataXM.getTagText("AD_EVT_data", ""),
        time = dataXM.getTagText("AD_EVT_ora", ""),
        desc = dataXM.getTagText("AD_EVT_descr", ""),
        location = dataXM.getTagText("AD_EVT_luogo", ""),
        lat = dataXM.getTagText("AD_EVT_lat", ""),
        lon = dataXM.getTagText("AD_EVT_lon", ""),
        uri = dataXM.getTagText("AD_EVT_url", ""),
        price = dataXM.getTagText("AD_EVT_prezzo", ""),
        bookingType = dataXM.getTagText("AD_EVT_azionetipo", ""),
        bookingTitle = dataXM.getTagText("AD_EVT_azionetitolo", ""),
        actionParam = dataXM.getTagText("AD_EVT_azioneparam", ""),
        suitableForKids = dataXM.getTagText("AD_EVT_adattoaibambini", ""),
        seats = dataXM.getTagText("AD_EVT_posti", ""),
        companions = dataXM.getTagText("AD_EVT_accompagnatori", ""),
    )
}
