package it.nbf.galvebex.view.booking

import app.api.BookingLoader
import app.api.MainViewModel

/** Loads the next page of bookings (BookingLoader kind 0), appended to the list. */
fun MainViewModel.requestMoreData() = runWithCallback(itemListState, false, BookingLoader(this, true, null, 0))
