package app.compose.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.booking.item.FormElementData
import app.booking.flow.loadCardLink
import app.booking.flow.openCardLink
import app.flow2.FieldValidators
import app.flow3.ImagePicker
import app.forms.Showable
import app.ui2.localColors
import it.nbf.galvebex.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat

/** Count of the list's items, above the list. */
@Composable
internal fun ItemsCount(items: List<Showable>) {
    Text(items.size.toString(), Modifier.padding(horizontal = 16.dp, vertical = 4.dp), color = localColors.current.bodyText)
}

/** Shown when the form has no fields. */
@Composable
internal fun EmptyFormContent() {
    Text(stringResource(R.string.no_app_data), color = localColors.current.bodyText)
}

/**
 * One field of the client form by its view type (as the booking form's CardContent): the ANCARAT
 * isee (005), year (006) and certificate (008) fields show only while their flag is set; an accepted
 * edit goes to onValueChange (the dependent-field rules) and is then stored.
 */
@Composable
internal fun FormElementItem(
    element: FormElementData, manager: ImagePicker, scope: CoroutineScope, dateFormat: SimpleDateFormat,
    enabled: Boolean, labelWeight: Float, maxLines: Int, elevation: Float,
    iseeVisible: Boolean, certificatoVisible: Boolean, annoChecked: Boolean, onValueChange: (String) -> Unit,
) {
    val visible = when (element.code) {
        "ANCARAT#000000005" -> iseeVisible
        "ANCARAT#000000006" -> annoChecked
        "ANCARAT#000000008" -> certificatoVisible
        else -> true
    }
    if (!visible) return
    val lengthMessage = stringResource(R.string.CardItemFlagName, element.title, element.subtitle)
    val dateMessage = stringResource(R.string.error_invalid_date, element.title)
    val store: (TextFieldValue) -> String = { value ->
        if (!element.isLengthValid(value.text)) lengthMessage else {
            onValueChange(value.text)
            element.updateValue(value)
            ""
        }
    }
    // The element list and the isee / year / certificate flags the pickers' dependent-field rules read and set.
    val pickStates = remember(element) {
        listOf(mutableStateOf<Any?>(emptyList<FormElementData>()), mutableStateOf<Any?>(annoChecked),
            mutableStateOf<Any?>(iseeVisible), mutableStateOf<Any?>(certificatoVisible))
    }
    val keyboardType = when (element.viewType) {
        501, 505 -> KeyboardType.Number
        503 -> KeyboardType.Email
        504 -> KeyboardType.Phone
        507 -> KeyboardType.Password
        511 -> KeyboardType.Decimal
        else -> KeyboardType.Text
    }
    when (element.viewType) {
        1 -> FormDivider()
        100 -> SectionHeader(element.sectionTitle.uppercase(), Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp), null)
        200 -> FieldLabel(element.value, Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 20.dp))
        300 -> CardLinkItem(element, enabled, null, null) { manager.openURI(element.value) }
        // As the booking form's CardContent: a select opens its value list, or the point-of-sale picker for
        // TBCARDPDV#IDPDV (BookingActionTask 0); a date-and-time field loads its slots first (BookingActionTask 1).
        // The picked value reaches the field through AttendantInputHandler, with the dependent-field states below.
        600 -> CardLinkItem(element, enabled, null, null) {
            openCardLink(element, manager, scope, dateFormat, pickStates[0], pickStates[1], pickStates[2], pickStates[3])
        }
        601 -> CardLinkItem(element, enabled, null, null) {
            loadCardLink(scope, manager, element, dateFormat, pickStates[0], pickStates[1], pickStates[2], pickStates[3])
        }
        502 -> SelectableItem(element, enabled)
        506 -> FormValueField(element, enabled, null, elevation, null, store)
        508, 509 -> Unit
        510 -> ImagePickerField(
            element, enabled,
            trashImage = { store(TextFieldValue("")) },
            pickImage = { scope.launch { manager.pickImageAsBase64()?.let { store(TextFieldValue(it)) } } },
        )
        501 -> FormTextField(element, enabled, labelWeight, maxLines, KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Next)) { value ->
            // A complete dd/MM/yyyy date must also exist in the calendar.
            val complete = FieldValidators.dtIta.matches(value.text)
            if (complete && runCatching { dateFormat.parse(value.text) }.isFailure) dateMessage else store(value)
        }
        else -> if (element.isInput) {
            FormTextField(element, enabled, labelWeight, maxLines, KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Next), store)
        }
    }
}
