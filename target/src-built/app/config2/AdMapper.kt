package app.config2

import android.graphics.Typeface
import app.booking.item.EventData
import app.booking.item.RowFormat
import app.flow2.XmlUtils.getTagText
import I1.l_2
import org.w3c.dom.Element

object AdMapper : (Element) -> EventData {

	override fun invoke(dataXM: Element): EventData {
		// Only the first row gets a bold typeface and the l_2.b0 weight; rows 02 to 06 keep
		// RowFormat's defaults. Row tags carry two-digit suffixes, so a seventh row would need its
		// own "07" tags and a new field. Every tag defaults to "", so an ad with fewer rows still
		// maps.
		return EventData(
			eid = dataXM.getTagText(name = "AD_codice", default = ""),
			headline = dataXM.getTagText(name = "AD_titolo", default = ""),
			imgUrl = dataXM.getTagText(name = "AD_immagine", default = ""),
			rawDateTime = dataXM.getTagText(name = "AD_dataora", default = ""),
			place = dataXM.getTagText(name = "AD_luogo", default = ""),
			sectionKey = dataXM.getTagText(name = "AD_sezcodice", default = ""),
			sectionTitle = dataXM.getTagText(name = "AD_seztitolo", default = ""),
			rowFormat01 = RowFormat(
				text = dataXM.getTagText(name = "AD_rigatesto01", default = ""),
				param = dataXM.getTagText(name = "AD_rigaparam01", default = ""),
				typeFace = Typeface.DEFAULT_BOLD,
				weight = l_2.b0,
			),
			rowFormat02 = RowFormat(
				text = dataXM.getTagText(name = "AD_rigatesto02", default = ""),
				param = dataXM.getTagText(name = "AD_rigaparam02", default = ""),
			),
			rowFormat03 = RowFormat(
				text = dataXM.getTagText(name = "AD_rigatesto03", default = ""),
				param = dataXM.getTagText(name = "AD_rigaparam03", default = ""),
			),
			rowFormat04 = RowFormat(
				text = dataXM.getTagText(name = "AD_rigatesto04", default = ""),
				param = dataXM.getTagText(name = "AD_rigaparam04", default = ""),
			),
			rowFormat05 = RowFormat(
				text = dataXM.getTagText(name = "AD_rigatesto05", default = ""),
				param = dataXM.getTagText(name = "AD_rigaparam05", default = ""),
			),
			rowFormat06 = RowFormat(
				text = dataXM.getTagText(name = "AD_rigatesto06", default = ""),
				param = dataXM.getTagText(name = "AD_rigaparam06", default = ""),
			),
		)
	}

}
