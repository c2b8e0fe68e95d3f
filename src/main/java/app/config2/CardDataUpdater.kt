/*
 * Wraps a SaveClientPreferences(item) call as an (Element) -> Unit callback and discards any
 * result.
 */
package app.config2

import app.flow2.SaveClientPreferences
import org.w3c.dom.Element

internal object CardDataUpdater : (Element) -> Unit {
    override fun invoke(item: Element) {
        SaveClientPreferences(item)
    }
}
