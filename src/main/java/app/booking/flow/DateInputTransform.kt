/*
 * Turns each text-field edit of a date or length-checked field into a result string. Accepted
 * input is pushed into the form element and yields an empty string; refused input yields the
 * fallback. With kind 1 the transform inserts slashes as the user types and hands matching input
 * to applyDateInput together with the shared text, error, selection and focus states. Any other
 * kind only checks the length. The secondary constructor fixes kind to 1 and takes fallback before
 * item.
 */
package app.booking.flow

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.booking.item.FormElementData
import app.booking.flow.applySideEffects as applyDateInput
import app.util.DatePatterns
import java.text.SimpleDateFormat

/**
 * kind picks the branch: 1 is date mode and any other value is length-only mode. The returned
 * string is empty when the edit was taken and is the fallback when it was refused.
 */
internal class DateInputTransform(
    private val item: FormElementData,
    private val fallback: String,
    private val dateFormat: SimpleDateFormat,
    private val text: MutableState<String>,
    private val errorState: MutableState<String>,
    private val selectionState: MutableState<String>,
    private val focusState: MutableState<String>,
    private val kind: Int
) : (TextFieldValue) -> String {
    constructor(
        fallback: String,
        item: FormElementData,
        dateFormat: SimpleDateFormat,
        text: MutableState<String>,
        errorState: MutableState<String>,
        selectionState: MutableState<String>,
        focusState: MutableState<String>
    ) : this(item, fallback, dateFormat, text, errorState, selectionState, focusState, 1)

    override fun invoke(value: TextFieldValue): String {
        return when (kind) {
            1 -> {
                val input = value.text
                // Input that fails partialDate changes nothing and falls through to the fallback.
                if (DatePatterns.partialDate.matches(input)) {
                    // Inserts the date separators while the user types
                    if (input.length == 3 && input[2] != '/') {
                        // Example: "123" becomes "12/3" with the cursor at 4, after the added
                        // slash; applyDateInput is not run for this keystroke.
                        val formatted = input.replaceRange(2, 3, "/" + input[2])
                        item.updateValue(TextFieldValue(formatted, TextRange(4, 4)))
                        return ""
                    }
                    // Example: "12/345" becomes "12/34/5" with the cursor at 7.
                    if (input.length == 6 && input[5] != '/') {
                        val formatted = input.replaceRange(5, 6, "/" + input[5])
                        item.updateValue(TextFieldValue(formatted, TextRange(7, 7)))
                        return ""
                    }
                    // Any length other than 10 is passed on, and so is a 10-character string
                    // matching fullDate; a 10-character string failing fullDate drops to the
                    // clearing step.
                    if (input.length != 10 || DatePatterns.fullDate.matches(input)) {
                        applyDateInput(dateFormat, text, errorState, selectionState, focusState, item, value.text)
                        item.updateValue(value)
                        return ""
                    }
                    // A complete but invalid date clears the field
                    item.updateValue(TextFieldValue())
                }
                // Even after the field was cleared, the caller still receives the fallback.
                fallback
            }
            else -> {
                if (!item.isLengthValid(value.text)) {
                    fallback
                } else {
                    applyDateInput(dateFormat, text, errorState, selectionState, focusState, item, value.text)
                    item.updateValue(value)
                    ""
                }
            }
        }
    }
}
