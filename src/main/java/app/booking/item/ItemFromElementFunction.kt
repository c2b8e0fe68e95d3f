/*
 * Wraps the FormElementData Element constructor as a single shared function object.
 */
package app.booking.item

import org.w3c.dom.Element

object ItemFromElementFunction : Function1<Element, FormElementData> {
    override fun invoke(element: Element): FormElementData = FormElementData(element)
}
