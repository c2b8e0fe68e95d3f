package app.config2

import app.booking.item.GameData
import org.w3c.dom.Element

object ElementMapper : (Element) -> GameData {
	override fun invoke(dataXM: Element): GameData {
		// Unlike the other mappers, no tags are read here; the whole element goes to GameData.
		return GameData(dataXM)
	}
}
