package app.api

import it.nbf.galvebex.R
import app.booking.flow.BookingDateLoader
import app.orders.attendantCode
import app.booking.item.BookingServiceData
import app.config.ParamFactory.param
import app.config2.AddressParserAlt
import app.config2.ProductRowParser as CategoryItemParser
import app.config2.AdMapper as EventListParser
import app.forms.Result
import app.net.ServiceRequest
import app.ui2.Filter
import app.forms.ItemListState
import app.api.SearchViewModel as EventListViewModel
import app.api.ValidationViewModel as PdvViewModel
import app.api.ContactViewModel as CategoryViewModel

/**
 * Requests run by the booking, event, point of sale and category view models
 */
object FetchCoroutine {

    /** Fetch available attendants */
    suspend fun PlayViewModel.fetchAttendants(select: Boolean, nAtt: String): app.forms.Result {
        // nbloc comes from dataIndexProvider chosen by select, and v01 carries nAtt.
        val table = ServiceRequest("BOOKINGATTENDANTLIST",
            arrayOf(param("nbloc", errorEvents.nextValue(select)),
                param("v01", nAtt)),
            "AD_ArrayOf_bookingattendantlist").execute(AddressParserAlt)

        val servicesList = table.value as List<BookingServiceData>?
        // A failed request or a null value skips all navigation, but the result is still returned
        // to the caller.
        if (table.isSuccessful && servicesList != null) {
            when {

                /** empty list */
                servicesList.isEmpty() ->
                    navigate(TitledEvent(R.string.no_attendants))

                /** one row only (no need to change step) */
                servicesList.size == 1 -> {
                    // With exactly one attendant, its code is stored and the date request starts
                    // at once, so the selection step is skipped.
                    val code = servicesList.first().code
                    attendantCode = code
                    runRequest(cardItems, true, BookingDateLoader(this, false, titleText, code))
                }

                /** multiple rows, change step */
                else ->
                    setStep(1)
            }
        }

        // The result is returned unchanged in every case, including empty lists and failures.
        return table
    }

    /** Fetch the events of a service */
    suspend fun EventListViewModel.fetchEvents(select: Boolean, code: String) =
        ServiceRequest("EVENTLIST",
            arrayOf(param("nbloc", sequenceCounter.nextValue(select)),
                param("v01", code)),
            "AD_ArrayOf_eventlist").execute(EventListParser)

    /** Add ("A") or remove ("D") a preferred point of sale */
    suspend fun PdvViewModel.setPreferred(pdvCode: String, preferred: Boolean) =
        ServiceRequest("PDVPREF",
            arrayOf(param("v01", pdvCode),
                param("v02", if (preferred) "A" else "D"))).sendRequest().also { if (!it.isSuccessful) events.send(MessageAction(it.message, null)) }

    /** Fetch the items of the category, restricted by the filter's column */
    suspend fun CategoryViewModel.fetchCategoryItems(filter: Filter, select: Boolean): Result {
        // Filter keys 01 to 07 map to parameter columns, but not in order: 01 gives v04 and 02
        // gives v03. Any other key gives an empty column name.
        val column = when (filter.key) {
            "01" -> "v04"
            "02" -> "v03"
            "03" -> "v05"
            "04" -> "v06"
            "05" -> "v07"
            "06" -> "v08"
            "07" -> "v09"
            else -> ""
        }
        val value = messages.value
        val code = lastCode.orEmpty()
        return ServiceRequest(code, column, value, sequenceCounter.nextValue(select)).execute(CategoryItemParser).also { if (!it.isSuccessful) events.send(MessageAction(it.message, null)) }
    }

    /** The request of [kind] (2 = setPreferred, 3 = fetchCategoryItems) on [vm], as a suspend block. */
    operator fun invoke(vm: BaseEventViewModel, arg: Any?, flag: Boolean, kind: Int): suspend () -> Any? = when (kind) {
        2 -> { { (vm as PdvViewModel).setPreferred(arg as String, flag) } }
        else -> { { (vm as CategoryViewModel).fetchCategoryItems(arg as Filter, flag) } }
    }

    /** Runs [loader] into [state] with loading flags, as runWithCallback does. */
    fun PlayViewModel.runRequest(state: ItemListState, flag: Boolean, loader: BookingDateLoader) =
        runWithCallback(state, flag) { loader() }
}
