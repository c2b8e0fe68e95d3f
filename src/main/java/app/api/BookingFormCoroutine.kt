/*
 * Sends the BOOKINGFORMLIST request built from the constructor's code, nAtt and date. On success
 * it moves the owner to step 3 and keeps loading true, otherwise it clears loading. run returns
 * the same Result either way.
 */
package app.api

import app.config.ParamFactory.param
import app.config2.ContactParserLegacy
import app.net.ServiceRequest as ApiRequest

/**
 * Fetch booking data
 */
class BookingFormCoroutine(private val owner: PlayViewModel,
                           private val select: Boolean,
                           private val code: String,
                           private val nAtt: String,
                           private val date: String) {

    /** fetch booking data */
    suspend fun run(): app.forms.Result {
        // owner.run gives access to the owner's closeEvents, whose nextValue(select) supplies the
        // nbloc parameter.
        val bookingFormList = owner.run {
            ApiRequest("BOOKINGFORMLIST",
                arrayOf(param("nbloc", closeEvents.nextValue(select)),
                    param("v01", code),
                    param("v02", nAtt),
                    param("v03", date)),
                "AD_ArrayOf_bookingformlist").execute(ContactParserLegacy)
        }

        when(bookingFormList.isSuccessful){

            /** go to next step */
            true -> {
                owner.setStep(3)
                owner.loading.value = true
            }
            /** server error occurred */
            else -> owner.loading.value = false
        }

        return bookingFormList
    }
}
