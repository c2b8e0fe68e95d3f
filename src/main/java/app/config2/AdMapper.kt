package app.config2

import android.graphics.Typeface
import app.booking.item.EventData
import app.booking.item.RowFormat
import app.flow2.XmlUtils.getTagText
import androidx.compose.ui.text.font.FontWeight
import org.w3c.dom.Element

object AdMapper : (Element) -> EventData {

	override fun invoke(dataXM: Element): EventData {
		// Only the first row gets a bold typeface and the FontWeight.Bold weight; rows 02 to 06 keep
		// RowFormat's defaults. Row tags carry two-digit suffixes, so a seventh row would need its
		// own "07" tags and a new field. Every tag defaults to "", so an ad with fewer rows still
		// maps.
		return EventData(
			eventCode = dataXM.getTagText(name = "AD_codice", default = ""),
			title = dataXM.getTagText(name = "AD_titolo", default = ""),
			imageUri = dataXM.getTagText(name = "AD_immagine", default = ""),
			time = dataXM.getTagText(name = "AD_dataora", default = ""),
			location = dataXM.getTagText(name = "AD_luogo", default = ""),
			sectionCode = dataXM.getTagText(name = "AD_sezcodice", default = ""),
			sectionTitle = dataXM.getTagText(name = "AD_seztitolo", default = ""),
			rowFormat1 = RowFormat(
				text = dataXM.getTagText(name = "AD_rigatesto01", default = ""),
				param = dataXM.getTagText(name = "AD_rigaparam01", default = ""),
				defaultTypeFace = Typeface.DEFAULT_BOLD,
				defaultWeight = FontWeight.Bold,
			),
			rowFormat2 = RowFormat(
				text = dataXM.getTagText(name = "AD_rigatesto02", default = ""),
				param = dataXM.getTagText(name = "AD_rigaparam02", default = ""),
			),
			rowFormat3 = RowFormat(
				text = dataXM.getTagText(name = "AD_rigatesto03", default = ""),
				param = dataXM.getTagText(name = "AD_rigaparam03", default = ""),
			),
			rowFormat4 = RowFormat(
				text = dataXM.getTagText(name = "AD_rigatesto04", default = ""),
				param = dataXM.getTagText(name = "AD_rigaparam04", default = ""),
			),
			rowFormat5 = RowFormat(
				text = dataXM.getTagText(name = "AD_rigatesto05", default = ""),
				param = dataXM.getTagText(name = "AD_rigaparam05", default = ""),
			),
			rowFormat6 = RowFormat(
				text = dataXM.getTagText(name = "AD_rigatesto06", default = ""),
				param = dataXM.getTagText(name = "AD_rigaparam06", default = ""),
			),
		)
	}

}
