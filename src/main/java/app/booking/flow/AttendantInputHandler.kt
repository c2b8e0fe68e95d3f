/*
 * Adapts a one-argument callback into one of two actions, chosen by an integer branch that the
 * constructor sets. Branches 0 and 1 take the argument as a selected String and toggle it against
 * the form element's current value. They then clear the picker's state, run applySideEffects with
 * the shared MutableStates and write the result into the element. Any other branch, which the
 * second constructor always sets as 2, takes the argument as a Filter and passes it to
 * ScreenContent.applyFilter. Fields are untyped so both constructors can share them, and each
 * branch casts them back to the types its constructor stored.
 */
package app.booking.flow

import androidx.compose.runtime.MutableState
import app.booking.item.FormElementData
import app.flow2.SequenceCounter
import app.flow3.ImagePicker
import app.forms.ItemListState
import app.premi.ScreenContent
import app.ui2.Filter
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat

/**
 * Both paths return Unit, so callers use this only for its effects.
 */
class AttendantInputHandler : Function1<Any?, Any?> {
    private val branch: Int
    private val request: Any?
    private val session: ImagePicker?
    private val formatter: Any?
    private val primaryState: MutableState<Any?>?
    private val secondaryState: MutableState<Any?>?
    private val tertiaryState: MutableState<Any?>?
    private val errorState: Any?

    constructor(
        formElement: FormElementData,
        activity: ImagePicker,
        itemListFetcher: SimpleDateFormat,
        productCache: MutableState<Any?>,
        sqliteCache: MutableState<Any?>,
        noProductsLabel: MutableState<Any?>,
        eventChannel: MutableState<Any?>,
        arg: Int
    ) {
        // Only a branch of 0 or 1 leads to the String path in invoke; any other value passed here
        // selects the Filter path.
        branch = arg
        request = formElement
        session = activity
        formatter = itemListFetcher
        primaryState = productCache
        secondaryState = sqliteCache
        tertiaryState = noProductsLabel
        errorState = eventChannel
    }

    constructor(
        scope: CoroutineScope,
        callback: ItemListState,
        session: ImagePicker,
        primaryState: MutableState<Any?>,
        errorState: SequenceCounter,
        secondaryState: MutableState<Any?>,
        tertiaryState: MutableState<Any?>
    ) {
        // Fixed at 2 so invoke takes the Filter path; in this layout request holds the scope,
        // formatter the list state and errorState the SequenceCounter.
        branch = 2
        request = scope
        this.session = session
        formatter = callback
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.errorState = errorState
    }

    override operator fun invoke(p1: Any?): Any? {
        return when (branch) {
            0, 1 -> {
                val value = p1 as String
                val request = request as FormElementData
                // Selecting the current value again clears it
                val inverseValue = if (request.value2 == value) "" else value
                val activity = session!! as ImagePicker
                activity.clearState()
                val formatter2 = formatter as SimpleDateFormat
                val primaryState = primaryState
                val secondaryState = secondaryState
                val tertiaryState = tertiaryState
                val errorState = errorState as MutableState<Any>
                val request2 = request as FormElementData
                // applySideEffects receives the toggled value: with value2 already "A", choosing
                // "A" passes "" and choosing "B" passes "B".
                applySideEffects(
                    formatter2, primaryState,
                    secondaryState, tertiaryState, errorState, request2, inverseValue
                )
                val item = request as FormElementData
                // The element's text changes only after the side effects have run with the toggled
                // value.
                item.updateText(inverseValue)
                Unit
            }

            else -> {
                val filter = p1 as Filter
                val cachedItem = request as CoroutineScope
                val rowCallback = formatter as ItemListState
                val activity = session!! as ImagePicker
                // The final flag is false here, while BookingActionTask passes true for the same
                // call.
                ScreenContent.applyFilter(
                    cachedItem,
                    rowCallback,
                    activity,
                    primaryState as MutableState<Boolean>,
                    errorState as SequenceCounter,
                    secondaryState as MutableState<String>,
                    tertiaryState as MutableState<String>,
                    filter,
                    false
                )
                Unit
            }
        }
    }
}
