/*
 * Turns a chosen booking entry into the next step of the booking flow. The entry's code is written
 * into one field of the shared presenter, and a loader built from that code and the codes stored
 * in earlier steps fills the next step's list.
 */
package app.orders

import app.api.BookingFormCoroutine
import app.api.FetchCoroutine
import app.api.PlayViewModel
import app.booking.flow.BookingDateLoader
import app.booking.item.BookingServiceData

/** Applies the selected [entry] to the booking step chosen by [action] and loads the next one. */
class ActionInvoker(
    val presenter: PlayViewModel,
    val entry: BookingServiceData,
    val action: Int,
) : () -> Unit {

    override operator fun invoke() {
        // Action 0 picks a date and loads slots, and 1 picks an attendant and loads dates. Any
        // other value, not only 2, picks a service and loads attendants.
        when (action) {
            0 -> {
                val state = entry.code
                // The code is stored on the presenter first and is also passed to the loader
                // directly, next to the service and attendant codes chosen earlier.
                presenter.date = state
                val serviceCode = presenter.serviceCode
                val attendantCode = presenter.attendantCode
                val loader = BookingFormCoroutine(presenter, false, serviceCode, attendantCode, state)
                presenter.load(presenter.slotListState, true, loader)
            }

            1 -> {
                val state = entry.code
                presenter.attendantCode = state
                val serviceCode = presenter.serviceCode
                val loader = BookingDateLoader(presenter, false, serviceCode, state)
                presenter.load(presenter.dateListState, true, loader)
            }

            else -> {
                val state = entry.code
                presenter.serviceCode = state
                val loader: suspend () -> Any? = { with(FetchCoroutine) { presenter.fetchAttendants(false, state) } }
                presenter.load(presenter.attendantListState, true, loader)
            }
        }
    }
}
