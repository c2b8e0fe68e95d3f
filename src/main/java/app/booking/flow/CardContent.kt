/*
 * Turns one form element into a Compose control, choosing the control by the element's numeric
 * viewType after casting the generic Showable to FormElementData. The constructor settings shape
 * each control: the enabled flag, field width, line limit and elevation. The four shared
 * MutableState<Boolean> values, the date format, the ImagePicker and the CoroutineScope are passed
 * on to the change handlers and link actions. Several branches read those states to decide whether
 * a field is enabled, so whatever writes them changes that on the next recomposition. Strings the
 * handlers need are resolved during composition and captured by the callbacks.
 */
package app.booking.flow

import app.booking.item.FormElementData
import app.forms.CardSettings
import app.forms.Showable
import app.flow3.ImagePicker
import app.compose.ui.CardLinkItem
import app.compose.ui.FormTextField
import app.compose.ui.FormValueField
import app.compose.ui.ImagePickerField
import app.compose.ui.SectionHeader
import app.compose.ui.SelectableItem as FormInfoField
import app.widgets.FormText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.text.KeyboardOptions
import java.text.SimpleDateFormat
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Modifier
import it.nbf.galvebex.R

/**
 * Renders a booking form element according to its view type.
 */
class CardContent(
    private val enabled: Boolean,
    private val spacing: Float,
    private val maxLines: Int,
    private val dateFormat: SimpleDateFormat,
    private val expandedState: MutableState<Boolean>,
    private val selectedState: MutableState<Boolean>,
    private val flagState: MutableState<Boolean>,
    private val toggleState: MutableState<Boolean>,
    private val elevation: Float,
    private val viewModel: ImagePicker,
    private val linkHandler: CoroutineScope
) {

    @Composable
    operator fun invoke(item: Showable, position: Int, parent: CardSettings) {
        // The unchecked cast throws ClassCastException for any Showable that is not a
        // FormElementData, so only form elements may be passed here.
        val data = item as FormElementData

        // Both strings are resolved here, outside the when, because stringResource is composable
        // and cannot run inside the plain onValueChange lambdas. They are computed on every call,
        // even for view types that never use them. title goes to the handlers of 503, 504, 505,
        // 506, 507, 511 and 0/500, while value2 goes only to 505 and 511.
        val title = stringResource(R.string.CardItemFlagName, data.title, data.subtitle)
        val value2 = stringResource(R.string.DaysCountFormat, data.title, data.value2)

        // Any viewType not listed falls to the empty else branch and renders nothing; for example,
        // a viewType of 2 produces no UI at all.
        when (data.viewType) {
            1 -> {
                // The 30dp top padding against 2dp bottom padding places the line close to the
                // content that follows it.
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth().padding(top = 30.dp, bottom = 2.dp),
                    thickness = 1.dp,
                    color = FieldDefaults.dividerColor
                )
            }

            100 -> {
                SectionHeader(
                    data.sectionTitle.uppercase(),
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    null
                )
            }

            200 -> {
                // The line limit is Int.MAX_VALUE rather than the class's maxLines, so this
                // read-only text is never cut by line count. Its height is at least largePadding.
                FormText(
                    data.valueFlow,
                    Modifier
                        .fillMaxWidth()
                        .heightIn(min = FieldDefaults.largePadding)
                        .padding(
                            horizontal = FieldDefaults.smallPadding,
                            vertical = FieldDefaults.mediumPadding
                        ),
                    maxLines = Int.MAX_VALUE
                )
            }

            300 -> {
                // Only the constructor flag enables this link, and a click hands data.value to
                // openURI.
                CardLinkItem(data, enabled, null, null, { viewModel.openURI(data.value) })
            }

            600 -> {
                // With enabled true, code ANCARAT#000000006 shows the link only while flagState is
                // true, and ANCARAT#000000005 only while toggleState is true. Every other code,
                // including ANCARAT#000000008, is enabled. With enabled false, the link is always
                // disabled.
                val showLink = enabled && when (data.code) {
                    "ANCARAT#000000006" -> flagState.value
                    "ANCARAT#000000005" -> toggleState.value
                    else -> true
                }
                CardLinkItem(data, showLink, null, null, {
                    // The link handlers take the states as expanded, selected, flag, toggle, but
                    // the field handlers below take expanded, flag, toggle, selected. All four are
                    // MutableState<Boolean>, so a swapped argument still compiles.
                    openCardLink(data, viewModel, linkHandler, dateFormat, expandedState, selectedState, flagState, toggleState)
                })
            }

            601 -> {
                CardLinkItem(data, enabled, null, null, {
                    // Unlike 600, this link is gated only by enabled. The scope comes first here,
                    // but openCardLink takes the viewModel first.
                    loadCardLink(linkHandler, viewModel, data, dateFormat, expandedState, selectedState, flagState, toggleState)
                })
            }

            501 -> {
                // The message is resolved in composition so the lambda can capture it.
                // onNumberChange takes it as its first argument, before data, while the other
                // handlers take it after title.
                val message = stringResource(R.string.error_invalid_date, data.title)
                FormTextField(
                    data,
                    enabled,
                    textLayoutWidth = spacing,
                    maxLines = maxLines,
                    keyboardOptions = KeyboardOptions(
                        autoCorrectEnabled = false,
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    ),
                    onValueChange = { value ->
                        onNumberChange(message, data, value, dateFormat, expandedState, flagState, toggleState, selectedState)
                    }
                )
            }

            502 -> {
                // FormInfoField is the import alias of SelectableItem. It gets no change callback,
                // only the element and the enabled flag.
                FormInfoField(data, enabled)
            }

            503 -> {
                // The same gating as 600, plus a third rule: ANCARAT#000000008 follows
                // selectedState here, though it is always enabled in 600.
                val showEmail = enabled && when (data.code) {
                    "ANCARAT#000000005" -> toggleState.value
                    "ANCARAT#000000006" -> flagState.value
                    "ANCARAT#000000008" -> selectedState.value
                    else -> true
                }
                FormTextField(
                    data,
                    showEmail,
                    textLayoutWidth = spacing,
                    maxLines = maxLines,
                    keyboardOptions = KeyboardOptions(
                        autoCorrectEnabled = false,
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    ),
                    onValueChange = { value ->
                        onEmailChange(data, value, title, dateFormat, expandedState, flagState, toggleState, selectedState)
                    }
                )
            }

            504 -> {
                val message = stringResource(R.string.error_invalid_phone, data.title)
                FormTextField(
                    data,
                    enabled,
                    textLayoutWidth = spacing,
                    maxLines = maxLines,
                    keyboardOptions = KeyboardOptions(
                        autoCorrectEnabled = false,
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Next
                    ),
                    onValueChange = { value ->
                        onPhoneChange(data, value, title, message, dateFormat, expandedState, flagState, toggleState, selectedState)
                    }
                )
            }

            505 -> {
                val message = stringResource(R.string.error_invalid_number, data.title)
                FormTextField(
                    data,
                    enabled,
                    textLayoutWidth = spacing,
                    maxLines = maxLines,
                    keyboardOptions = KeyboardOptions(
                        autoCorrectEnabled = false,
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    ),
                    onValueChange = { value ->
                        onDaysCountChange(data, value, title, value2, message, dateFormat, expandedState, flagState, toggleState, selectedState)
                    }
                )
            }

            506 -> {
                // The value picker passes the elevation, and each value chosen in it is forwarded
                // to onValueSelected.
                FormValueField(data, enabled, null, elevation, null, { value ->
                    onValueSelected(data, value, title, dateFormat, expandedState, flagState, toggleState, selectedState)
                })
            }

            507 -> {
                FormTextField(
                    data,
                    enabled,
                    textLayoutWidth = spacing,
                    maxLines = maxLines,
                    keyboardOptions = KeyboardOptions(
                        autoCorrectEnabled = false,
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next
                    ),
                    onValueChange = { value ->
                        onPasswordChange(data, value, title, dateFormat, expandedState, flagState, toggleState, selectedState)
                    }
                )
            }

            508 -> {
                // The field is always disabled, whatever enabled says, and has no keyboard options
                // or change callback, so it only displays the element.
                FormTextField(
                    data,
                    false,
                    textLayoutWidth = spacing,
                    maxLines = maxLines
                )
            }

            510 -> {
                // The first callback clears the element's text to an empty string. The second
                // launches CardTextCoroutine in linkHandler, which writes the picked image's
                // base64 text, or an empty string when none is returned. If that scope is
                // cancelled before the pick returns, the text is left unchanged.
                ImagePickerField(
                    data,
                    enabled,
                    Modifier,
                    app.ui2.localColors.current,
                    { data.updateText("") },
                    { linkHandler.launch { CardTextCoroutine(data, viewModel)(this) } }
                )
            }

            511 -> {
                // The decimal field follows the same handler pattern as 505: title, value2 and
                // then the message.
                val message = stringResource(R.string.error_invalid_decimal, data.title)
                FormTextField(
                    data,
                    enabled,
                    textLayoutWidth = spacing,
                    maxLines = maxLines,
                    keyboardOptions = KeyboardOptions(
                        autoCorrectEnabled = false,
                        keyboardType = KeyboardType.Decimal,
                        imeAction = ImeAction.Next
                    ),
                    onValueChange = { value ->
                        onDecimalChange(data, value, title, value2, message, dateFormat, expandedState, flagState, toggleState, selectedState)
                    }
                )
            }

            // Plain text entry is used for type 0 and type 500
            0, 500 -> {
                // The gating is identical to 503. The keyboard keeps its default type but
                // capitalizes each word.
                val showReadOnly = enabled && when (data.code) {
                    "ANCARAT#000000005" -> toggleState.value
                    "ANCARAT#000000006" -> flagState.value
                    "ANCARAT#000000008" -> selectedState.value
                    else -> true
                }
                FormTextField(
                    data,
                    showReadOnly,
                    textLayoutWidth = spacing,
                    maxLines = maxLines,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        imeAction = ImeAction.Next
                    ),
                    onValueChange = { value ->
                        onTextChange(data, value, title, dateFormat, expandedState, flagState, toggleState, selectedState)
                    }
                )
            }

            else -> {}
        }
    }
}
