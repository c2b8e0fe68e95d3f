/*
 * Writes one value into a form element, chosen by kind: kind 0 casts to Boolean, and other kinds
 * cast to TextFieldValue.
 */
package app.booking.flow

import androidx.compose.ui.text.input.TextFieldValue
import app.booking.item.FormElementData

internal class SearchEventHandler(
    private val item: FormElementData,
    private val kind: Int
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                // true stores "S" and false stores an empty text; a non-Boolean value throws
                // ClassCastException.
                item.updateText(if (value as Boolean) "S" else "")
                Unit
            }
            else -> {
                item.updateValue(value as TextFieldValue)
                ""
            }
        }
    }
}
