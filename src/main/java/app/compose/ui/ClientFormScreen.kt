/*
 * Renders a client form as a grouped, scrollable list of form elements and keeps dependent fields
 * consistent while the user edits. ClientFormContent collects the element list from the
 * ItemListState, groups it and draws each element with FormElementItem. Each value change goes to
 * checkSideEffects along with three Compose flags that the screen owns. checkSideEffects matches
 * the changed element's code, sets those flags and changes the isRequired and value of dependent
 * elements. When it clears a dependent it calls itself on that dependent, so the clearing cascades
 * down the chain.
 */
@file:JvmName("ClientFormScreen")

package app.compose.ui

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.booking.item.FormElementData
import app.forms.ColorPalette
import app.forms.ItemListState
import app.forms.ItemGroups
import app.flow2.FieldValidators
import app.flow2.Logger
import app.flow3.ImagePicker
import app.ui2.localColors as LocalColors
import app.ui2.itemList
import app.booking.flow.DialogDefaults.largePadding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dependents are looked up by code with firstOrNull in the current list, and a branch does nothing
 * when its dependent is absent. Recursion stops at codes whose branch is empty or that have no
 * branch, such as ANCARAT#000000008.
 */
fun checkSideEffects(
    format: SimpleDateFormat,
    uiElements: State<List<FormElementData>>,
    ancaratAnnoCheckedState: MutableState<Boolean>,
    ancaratIseeVisibilityState: MutableState<Boolean>,
    ancaratCertificatoVisibilityState: MutableState<Boolean>,
    changed: FormElementData,
    value: String
) {
    when (changed.code) {
        "ANCLIENTE#DATANASC" -> {
            // true when the birth date is at least 18 years ago, null when it cannot be parsed
            val valid = try {
                // Input that does not match dtIta gives null without parsing. A matching string
                // that the non-lenient format still rejects, such as an impossible day, throws and
                // ends in the catch below, which also gives null.
                value.takeIf { FieldValidators.dtIta.matches(it) }?.let {
                    format.parse(it)?.let { dateOfBirth ->
                        dateOfBirth.year = dateOfBirth.year + 18
                        dateOfBirth.before(Date())
                    }
                }
            } catch (e: Exception) {
                Logger.logError("checkSideEffects", "parse date", e)
                null
            }
            // An adult date (true) or an unreadable one (null) hides element 000000008, makes it
            // optional and clears it. A date less than 18 years ago shows it and makes it
            // required. The recursive call finds no branch for 000000008, so it changes nothing
            // more.
            uiElements.value.firstOrNull { it.code == "ANCARAT#000000008" }?.also {
                when (valid) {
                    true -> {
                        ancaratCertificatoVisibilityState.value = false
                        it.isRequired = false
                        it.value = ""
                        checkSideEffects(
                            format,
                            uiElements,
                            ancaratAnnoCheckedState,
                            ancaratIseeVisibilityState,
                            ancaratCertificatoVisibilityState,
                            it,
                            ""
                        )
                    }

                    false -> {
                        ancaratCertificatoVisibilityState.value = true
                        it.isRequired = true
                    }

                    null -> {
                        ancaratCertificatoVisibilityState.value = false
                        it.isRequired = false
                        it.value = ""
                        checkSideEffects(
                            format,
                            uiElements,
                            ancaratAnnoCheckedState,
                            ancaratIseeVisibilityState,
                            ancaratCertificatoVisibilityState,
                            it,
                            ""
                        )
                    }
                }

            }


        }

        "ANCARAT#000000002" -> uiElements.value.firstOrNull { it.code == "ANCARAT#000000005" }?.also { isee ->
            val eTExtra = uiElements.value.firstOrNull { it.code == "ANCARAT#000000003" }
            // Element 000000005 stays required and visible while this field's new value or the
            // value2 of 000000003 is non-blank. Only when both are blank is it cleared, and the
            // recursion then runs the 000000005 branch, which unsets the anno flag and clears
            // 000000006.
            if (value.isBlank() && (eTExtra?.value2 ?: "").isBlank()) {
                isee.isRequired = false
                isee.value = ""
                checkSideEffects(
                    format,
                    uiElements,
                    ancaratAnnoCheckedState,
                    ancaratIseeVisibilityState,
                    ancaratCertificatoVisibilityState,
                    isee,
                    ""
                )
                ancaratIseeVisibilityState.value = false
            } else {
                isee.isRequired = true
                ancaratIseeVisibilityState.value = true
            }
        }

        "ANCARAT#000000003" -> uiElements.value.firstOrNull { it.code == "ANCARAT#000000005" }?.also { isee ->
            val eTExtra = uiElements.value.firstOrNull { it.code == "ANCARAT#000000002" }
            // This mirrors the branch above with the two codes swapped, so editing either field
            // checks 000000005 again against the other field's value2.
            if (value.isBlank() && (eTExtra?.value2 ?: "").isBlank()) {
                isee.isRequired = false
                isee.value = ""
                checkSideEffects(
                    format,
                    uiElements,
                    ancaratAnnoCheckedState,
                    ancaratIseeVisibilityState,
                    ancaratCertificatoVisibilityState,
                    isee,
                    ""
                )
                ancaratIseeVisibilityState.value = false
            } else {
                isee.isRequired = true
                ancaratIseeVisibilityState.value = true
            }
        }

        "ANCARAT#000000004" -> {}

        "ANCARAT#000000005" -> {
            // The anno flag follows whether 000000005 has a value. A blank value also makes
            // 000000006 optional and clears it, and the empty 000000006 branch ends the cascade.
            ancaratAnnoCheckedState.value = value.isNotBlank()
            uiElements.value.firstOrNull { it.code == "ANCARAT#000000006" }?.also {
                if (value.isBlank()) {
                    it.isRequired = false
                    it.value = ""
                    checkSideEffects(
                        format,
                        uiElements,
                        ancaratAnnoCheckedState,
                        ancaratIseeVisibilityState,
                        ancaratCertificatoVisibilityState,
                        it,
                        ""
                    )
                } else {
                    it.isRequired = true
                }
            }
        }

        "ANCARAT#000000006" -> {}
    }
}


@Composable
@JvmName("ClientFormContent")
fun ClientFormContent(
    manager: ImagePicker,
    state: ItemListState,
    modifier: Modifier = Modifier,
    colors: ColorPalette = LocalColors.current,
    enabled: Boolean = true,
    labelWeight: Float = 0.4f,
    maxLines: Int = 5,
    elevation: Float = largePadding * 2,
    backgroundColor: Color = colors.background,
    header: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)?,
) {
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val itemsState = state.items.collectAsState()

    // The grouping is rebuilt only when the collected list changes, not on every recomposition.
    val itemGroups: ItemGroups = remember(itemsState.value) { ItemGroups(itemsState.value) }
    // The format is remembered for the whole composition. Setting isLenient to false makes
    // out-of-range days or months fail instead of rolling over, and checkSideEffects turns that
    // failure into null.
    val df = remember { SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).apply { isLenient = false } }

    // These flags are keyed on the list, so all three go back to false whenever a new list arrives
    // and stay there until edits set them again.
    val ancaratSeenIseeState = remember(itemsState.value) { mutableStateOf(false) }
    val ancaratSeenCertificatoState = remember(itemsState.value) { mutableStateOf(false) }
    val ancaratRequiredCheckedState = remember(itemsState.value) { mutableStateOf(false) }

    // Each new list scrolls back to the first item.
    LaunchedEffect(itemsState.value) {
        listState.scrollToItem(0)
    }

    itemList(
        state = state,
        modifier = modifier,
        listState = listState,
        header = header,
        footer = footer,
        emptyContent = { EmptyFormContent() },
        groups = itemGroups,
        topContent = { ItemsCount(items = itemsState.value) },
        backgroundColor = backgroundColor,
        loading = true,
        refreshing = false,
    ) { shown -> val element = shown as FormElementData
        // Each shown item is cast to FormElementData, so a row of any other type throws
        // ClassCastException. The same element object and the three flags go to checkSideEffects,
        // which changes dependents in place and sets the flags. Reading the flags here lets the
        // rows recompose with the new visibility.
        FormElementItem(
            element = element,
            manager = manager,
            scope = scope,
            dateFormat = df,
            enabled = enabled,
            labelWeight = labelWeight,
            maxLines = maxLines,
            elevation = elevation,
            iseeVisible = ancaratSeenIseeState.value,
            certificatoVisible = ancaratSeenCertificatoState.value,
            annoChecked = ancaratRequiredCheckedState.value,
            onValueChange = { value ->
                checkSideEffects(
                    df,
                    itemsState as State<List<FormElementData>>,
                    ancaratRequiredCheckedState,
                    ancaratSeenIseeState,
                    ancaratSeenCertificatoState,
                    element,
                    value
                )
            }
        )
    }

}
