/*
 * Turns the result element sketched in the KDoc into GameResultData by copying four tag texts.
 * Each tag falls back to an empty string.
 */
package app.config2

import app.booking.item.GameResultData
import app.flow2.XmlUtils.getTagText
import org.w3c.dom.Element

/**
 * <XM>
 *   <AD_esito>...</AD_esito>
 *   <AD_messaggio>...</AD_messaggio>
 *   <AD_immagine>...</AD_immagine>
 *   <AD_audio>...</AD_audio>
 * </XM>
 */
object OutcomeMapper : (Element) -> GameResultData {
	override fun invoke(dataXM: Element): GameResultData {
		return GameResultData(
			esito = dataXM.getTagText(name = "AD_esito", default = ""),
			message = dataXM.getTagText(name = "AD_messaggio", default = ""),
			img = dataXM.getTagText(name = "AD_immagine", default = ""),
			audio = dataXM.getTagText(name = "AD_audio", default = ""),
		)
	}

}
