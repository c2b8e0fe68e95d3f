package app.orders

import app.api.BookingLoader
import app.api.FetchCoroutine
import app.api.PlayViewModel
import app.booking.flow.BookingDateLoader

/** Next page of the dates of the chosen service and attendant. */
fun PlayViewModel.requestMoreDates() =
    load(dateListState, false, BookingDateLoader(this, true, serviceCode, attendantCode))

/** Next page of the attendants of the chosen service. */
fun PlayViewModel.requestMoreAttendants() {
    val code = serviceCode
    load(attendantListState, false) { with(FetchCoroutine) { fetchAttendants(true, code) } }
}

/** Next page of the booking services. */
fun PlayViewModel.requestMoreServices() = load(serviceListState, false, BookingLoader(this, true, null, 1))
