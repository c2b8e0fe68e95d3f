package app.booking.flow

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import app.booking.item.FormElementData
import app.compose.ui.checkSideEffects
import app.flow2.FieldValidators
import app.flow3.ImagePicker
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat

/** checkSideEffects for the untyped states the booking lambdas carry: the form's element list, then its three visibility flags. */
@Suppress("UNCHECKED_CAST")
internal fun applySideEffects(
    format: SimpleDateFormat, elements: State<*>?, annoChecked: State<*>?, iseeVisible: State<*>?,
    certificatoVisible: State<*>?, changed: FormElementData, value: String
) = checkSideEffects(
    format, elements as State<List<FormElementData>>, annoChecked as MutableState<Boolean>,
    iseeVisible as MutableState<Boolean>, certificatoVisible as MutableState<Boolean>, changed, value
)

/** Opens the value picker of a select field (BookingActionTask branch 0). */
@Suppress("UNCHECKED_CAST")
internal fun openCardLink(
    item: FormElementData, picker: ImagePicker, scope: CoroutineScope, format: SimpleDateFormat,
    s1: MutableState<*>, s2: MutableState<*>, s3: MutableState<*>, s4: MutableState<*>
) = BookingActionTask(
    item, picker, scope, format, s1 as MutableState<Any?>, s2 as MutableState<Any?>,
    s3 as MutableState<Any?>, s4 as MutableState<Any?>
)()

/** Loads the date/time slots of a slot field and shows them in a picker (BookingActionTask branch 1). */
@Suppress("UNCHECKED_CAST")
internal fun loadCardLink(
    scope: CoroutineScope, picker: ImagePicker, item: FormElementData, format: SimpleDateFormat,
    s1: MutableState<*>, s2: MutableState<*>, s3: MutableState<*>, s4: MutableState<*>
) = BookingActionTask(
    scope, picker, item, format, s1 as MutableState<Any?>, s2 as MutableState<Any?>,
    s3 as MutableState<Any?>, s4 as MutableState<Any?>
)()

/** Date field: formats the date as typed (DateInputTransform kind 1). */
@Suppress("UNCHECKED_CAST")
internal fun onNumberChange(
    message: String, item: FormElementData, value: TextFieldValue, format: SimpleDateFormat,
    s1: MutableState<*>, s2: MutableState<*>, s3: MutableState<*>, s4: MutableState<*>
): String = DateInputTransform(
    message, item, format, s1 as MutableState<String>, s2 as MutableState<String>,
    s3 as MutableState<String>, s4 as MutableState<String>
)(value)

/** Integer field: length, maximum, then format (AttendantInputValidator integer branch). */
@Suppress("UNCHECKED_CAST")
internal fun onDaysCountChange(
    item: FormElementData, value: TextFieldValue, lengthMessage: String, maxMessage: String, formatMessage: String,
    format: SimpleDateFormat, s1: MutableState<*>, s2: MutableState<*>, s3: MutableState<*>, s4: MutableState<*>
): String = AttendantInputValidator(
    item, lengthMessage, maxMessage, formatMessage, format, s1 as MutableState<Any>, s2 as MutableState<Any?>,
    s3 as MutableState<Any>, s4 as MutableState<Any?>, 1
)(value)

/** Decimal field: length, maximum, then format (AttendantInputValidator decimal branch). */
@Suppress("UNCHECKED_CAST")
internal fun onDecimalChange(
    item: FormElementData, value: TextFieldValue, lengthMessage: String, maxMessage: String, formatMessage: String,
    format: SimpleDateFormat, s1: MutableState<*>, s2: MutableState<*>, s3: MutableState<*>, s4: MutableState<*>
): String = AttendantInputValidator(
    item, lengthMessage, maxMessage, formatMessage, format, s1 as MutableState<Any>, s2 as MutableState<Any?>,
    s3 as MutableState<Any>, s4 as MutableState<Any?>, 0
)(value)

/** Phone field: length, then phone pattern once the text is not empty. */
internal fun onPhoneChange(
    item: FormElementData, value: TextFieldValue, lengthMessage: String, formatMessage: String,
    format: SimpleDateFormat, s1: MutableState<*>, s2: MutableState<*>, s3: MutableState<*>, s4: MutableState<*>
): String = when {
    !item.isLengthValid(value.text) -> lengthMessage
    value.text.isNotEmpty() && !FieldValidators.PHONE.matches(value.text) -> formatMessage
    else -> storeText(item, value, format, s1, s2, s3, s4)
}

/** E-mail field: length only while typing; the address is checked on submit. */
internal fun onEmailChange(
    item: FormElementData, value: TextFieldValue, lengthMessage: String,
    format: SimpleDateFormat, s1: MutableState<*>, s2: MutableState<*>, s3: MutableState<*>, s4: MutableState<*>
): String = onTextChange(item, value, lengthMessage, format, s1, s2, s3, s4)

/** Text area field. */
internal fun onValueSelected(
    item: FormElementData, value: TextFieldValue, lengthMessage: String,
    format: SimpleDateFormat, s1: MutableState<*>, s2: MutableState<*>, s3: MutableState<*>, s4: MutableState<*>
): String = onTextChange(item, value, lengthMessage, format, s1, s2, s3, s4)

/** Password field. */
internal fun onPasswordChange(
    item: FormElementData, value: TextFieldValue, lengthMessage: String,
    format: SimpleDateFormat, s1: MutableState<*>, s2: MutableState<*>, s3: MutableState<*>, s4: MutableState<*>
): String = onTextChange(item, value, lengthMessage, format, s1, s2, s3, s4)

/** Plain text field: rejects text over the maximum length, else runs the side effects and stores it. Returns "" when taken, else the message. */
internal fun onTextChange(
    item: FormElementData, value: TextFieldValue, lengthMessage: String,
    format: SimpleDateFormat, s1: MutableState<*>, s2: MutableState<*>, s3: MutableState<*>, s4: MutableState<*>
): String = if (!item.isLengthValid(value.text)) lengthMessage else storeText(item, value, format, s1, s2, s3, s4)

private fun storeText(
    item: FormElementData, value: TextFieldValue, format: SimpleDateFormat,
    s1: MutableState<*>, s2: MutableState<*>, s3: MutableState<*>, s4: MutableState<*>
): String {
    applySideEffects(format, s1, s2, s3, s4, item, value.text)
    item.updateValue(value)
    return ""
}
