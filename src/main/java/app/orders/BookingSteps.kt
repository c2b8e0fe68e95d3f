package app.orders

import app.api.BookingFormCoroutine
import app.api.PlayViewModel
import app.api.RequestCallback
import app.api.SearchCollector
import app.booking.flow.BookingDateLoader
import app.forms.ItemListState

/** The booking view model's step data under the names the booking actions use. */
internal var PlayViewModel.serviceCode: String
    get() = titleText
    set(value) { titleText = value }

/** The chosen attendant (sent as BOOKINGREQUEST v04). */
internal var PlayViewModel.attendantCode: String
    get() = messageText
    set(value) { messageText = value }

/** The chosen booking date. */
internal var PlayViewModel.date: String
    get() = buttonText
    set(value) { buttonText = value }

/** List states of the booking steps: services, attendants, dates, slots/form. */
internal val PlayViewModel.serviceListState: ItemListState get() = actions
internal val PlayViewModel.attendantListState: ItemListState get() = selectedItems
internal val PlayViewModel.dateListState: ItemListState get() = cardItems
internal val PlayViewModel.slotListState: ItemListState get() = extras

/** Runs [loader] in the background with loading events and puts its rows into [state]. */
@Suppress("UNCHECKED_CAST")
internal fun PlayViewModel.load(state: ItemListState, reset: Boolean, loader: suspend () -> Any?) =
    runAction(loader, true, SearchCollector(state, reset, null) as RequestCallback)

/** [load] for the booking form request. */
internal fun PlayViewModel.load(state: ItemListState, reset: Boolean, loader: BookingFormCoroutine) =
    load(state, reset) { loader.run() }

/** [load] for the attendant date request. */
internal fun PlayViewModel.load(state: ItemListState, reset: Boolean, loader: BookingDateLoader) =
    load(state, reset) { loader.invoke() }
