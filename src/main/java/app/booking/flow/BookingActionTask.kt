/*
 * Packages one of three no-argument UI actions behind a branch number, fixed by whichever
 * constructor built the instance. Branch 0 replaces the activity's screen content. It shows a
 * ScreenContent card view for one specific element code and a PageListContent table for every
 * other code. Branch 1 launches CardLoaderCoroutine in the given scope with the same element,
 * formatter and states. Branch 2 reads the selected filter from a FilterState and forwards it to
 * ScreenContent.applyFilter with true as the last flag. Fields are stored as broad types, and each
 * branch casts them back to what its constructor put there.
 */
package app.booking.flow

import androidx.compose.runtime.MutableState
import app.booking.item.FormElementData
import app.flow2.SequenceCounter
import app.flow3.BaseActivity
import app.flow3.ImagePicker
import app.forms.FilterState
import app.forms.ItemListState
import app.premi.ScreenContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import androidx.compose.runtime.Composable

/**
 * Because each constructor fixes branch, the fields a branch reads always have the layout that
 * branch's casts expect.
 */
class BookingActionTask : () -> Unit {
    private val branch: Int
    private val request: Any?
    private val scope: CoroutineScope?
    private val session: ImagePicker?
    private val formatter: Any?
    private val primaryState: MutableState<Any?>?
    private val secondaryState: MutableState<Any?>?
    private val tertiaryState: MutableState<Any?>?
    private val errorState: Any?

    constructor(
        formElement: FormElementData,
        activity: ImagePicker,
        scope: CoroutineScope,
        itemListFetcher: SimpleDateFormat,
        productCache: MutableState<Any?>,
        sqliteCache: MutableState<Any?>,
        noProductsLabel: MutableState<Any?>,
        eventChannel: MutableState<Any?>
    ) {
        branch = 0
        request = formElement
        session = activity
        this.scope = scope
        formatter = itemListFetcher
        primaryState = productCache
        secondaryState = sqliteCache
        tertiaryState = noProductsLabel
        errorState = eventChannel
    }

    constructor(
        scope: CoroutineScope,
        session: ImagePicker,
        request: FormElementData,
        formatter: SimpleDateFormat,
        primaryState: MutableState<Any?>,
        secondaryState: MutableState<Any?>,
        tertiaryState: MutableState<Any?>,
        errorState: MutableState<Any?>
    ) {
        branch = 1
        this.scope = scope
        this.session = session
        this.request = request
        this.formatter = formatter
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.tertiaryState = tertiaryState
        this.errorState = errorState
    }

    constructor(
        filterState: MutableState<Any?>,
        noData: MutableState<Any?>,
        gridView: MutableState<Any?>,
        button: FilterState,
        itemsPerRow: ItemListState,
        callback: CoroutineScope,
        buttonBar: SequenceCounter,
        rowSelected: ImagePicker
    ) {
        // In this layout request holds the FilterState, formatter the list state and errorState
        // the SequenceCounter, matching the casts in the else branch.
        branch = 2
        request = button
        this.scope = callback
        session = rowSelected
        formatter = itemsPerRow
        primaryState = filterState
        secondaryState = noData
        tertiaryState = gridView
        errorState = buttonBar
    }

    override fun invoke() {
        when (branch) {
            0 -> {
                val request = request as FormElementData
                // Only an exact match of the element code selects the card screen; any other code,
                // including an empty one, gets the table.
                val isCard = request.code == "TBCARDPDV#IDPDV"
                if (isCard) {
                    val cardController = session!!.activity
                    // The card content is built from the picker, scope and element, then handed to
                    // applyContent as composable content.
                    val cardContent = ScreenContent(
                        capture1 = session,
                        capture2 = scope,
                        capture3 = request,
                        caseIndex = 5
                    )
                    // applyContent receives the controller as its own first argument, the same way
                    // the table case calls it.
                    cardController.applyContent(
                        cardController,
                        cardContent as @Composable () -> Unit
                    )
                } else {
                    val controller = session!!.activity
                    // The table gets the element, picker, formatter and the four shared states,
                    // with errorState cast to a MutableState of non-null values.
                    val tableContent = PageListContent(
                        request,
                        session,
                        formatter as SimpleDateFormat,
                        primaryState,
                        secondaryState,
                        tertiaryState,
                        errorState as MutableState<Any>
                    )
                    controller.applyContent(
                        controller,
                        tableContent as @Composable () -> Unit
                    )
                }
            }

            1 -> {
                val cachedItem = request as FormElementData
                val worker = CardLoaderCoroutine(
                    session!!,
                    cachedItem,
                    formatter as SimpleDateFormat,
                    primaryState,
                    secondaryState,
                    tertiaryState,
                    errorState as MutableState<Any>
                )
                // The worker runs in the given scope and receives the launched coroutine's scope
                // as its argument; invoke returns before the load finishes.
                scope!!.launch { worker(this) }
            }

            else -> {
                // selectedFilter is read when the action runs rather than when it was built, so
                // the latest selection is used.
                val selected = (request as FilterState).selectedFilter
                // The final flag is true here, while AttendantInputHandler passes false for the
                // same call.
                ScreenContent.applyFilter(
                    scope!!,
                    formatter as ItemListState,
                    session!!,
                    primaryState as MutableState<Boolean>,
                    errorState as SequenceCounter,
                    secondaryState as MutableState<String>,
                    tertiaryState as MutableState<String>,
                    selected,
                    true
                )
            }
        }
    }
}
