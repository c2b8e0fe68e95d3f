/*
 * Validates a text field's new value for a numeric form element and returns an error message, or
 * an empty string when the value is accepted. Checks run in order: length through isLengthValid,
 * then the parsed number against maxValue, then a decimal pattern for branch 0 or an integer
 * pattern otherwise. The first failed check decides the message. Only accepted input runs
 * applySideEffects and is stored in the element.
 */
package app.booking.flow

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.booking.item.FormElementData
import app.flow2.FieldValidators
import app.flow2.parseFloatOrDefault
import java.text.SimpleDateFormat

class AttendantInputValidator(
    private val request: FormElementData,
    private val emptyMessage: String,
    private val tooLongMessage: String,
    private val invalidMessage: String,
    private val formatter: SimpleDateFormat,
    private val primaryState: MutableState<Any>,
    private val secondaryState: MutableState<Any?>,
    private val tertiaryState: MutableState<Any>,
    private val errorState: MutableState<Any?>,
    private val branch: Int
) : Function1<TextFieldValue, String> {

    override operator fun invoke(inputState: TextFieldValue): String {
        val raw = inputState.text
        var result: String

        result = if (!request.isLengthValid(raw)) {
            emptyMessage
        } else if (!(raw.parseFloatOrDefault() <= request.maxValue)) {
            tooLongMessage
        } else if (branch == 0) {
            if (!FieldValidators.decimal.matches(raw)) {
                invalidMessage
            } else {
                // Decimal input is stored with '.' as separator
                val updated = raw.replace(',', '.')
                applySideEffects(formatter, primaryState, secondaryState, tertiaryState, errorState, request, updated)
                // copy replaces only the text and keeps the field's selection, so "3,5" is stored
                // as "3.5" with the same cursor position.
                request.updateValue(inputState.copy(text = updated))
                ""
            }
        } else {
            if (!FieldValidators.integer.matches(raw)) {
                invalidMessage
            } else {
                applySideEffects(formatter, primaryState, secondaryState, tertiaryState, errorState, request, raw)
                // Integer input is stored exactly as typed, together with its selection.
                request.updateValue(inputState)
                ""
            }
        }
        return result
    }
}
