package app.config2

import app.forms.Result
import app.net.ServiceRequest

/** Booking requests of the app's own screens. */
object BookingApi {
    /** The days that can be booked (BOOKINGDATELIST), each read as a booking row. */
    suspend fun bookingDateList(): Result =
        ServiceRequest("BOOKINGDATELIST", arrayOf(), "AD_ArrayOf_bookingdatelist").execute(AddressParser)
}
