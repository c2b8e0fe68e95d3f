package app.config2

import app.booking.item.FormElementData
import org.w3c.dom.Element

object ElementNodeFactory : (Element) -> FormElementData {
  override fun invoke(element: Element): FormElementData {
    return FormElementData(element)
  }
}
