package app.orders

import app.api.CardPoolViewModel
import app.api.OrderViewModel
import app.api.RequestCallback
import app.api.SearchCollector
import app.forms.ItemListState
import app.ui2.Filter

/** The coupon list of the coupon view model. */
internal val CardPoolViewModel.couponsState: ItemListState get() = queue

/** Loads the coupon page for [filter] into [state]; a null filter resets the list. */
internal fun CardPoolViewModel.load(state: ItemListState, filter: Filter?, reset: Boolean, loader: suspend (Filter) -> Any?) =
    with(this) { state.handleResult(filter, reset, loader) }

/** The order item list of the order view model. */
internal val OrderViewModel.orderItemsState: ItemListState get() = initQueue

/** Runs a compiled suspend function reference (a Function1 over its Continuation) as the loader of [state]. */
@Suppress("UNCHECKED_CAST")
internal fun OrderViewModel.load(state: ItemListState, reset: Boolean, call: (Any?) -> Any?) =
    runAction(call as suspend () -> Any?, true, SearchCollector(state, reset, null) as RequestCallback)
