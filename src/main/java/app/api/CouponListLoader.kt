package app.api

import app.net.RequestParam
import app.config2.AdFromElement
import app.forms.Result
import app.net.ServiceRequest as ApiRequest
import app.ui2.Filter

@Suppress("UNCHECKED_CAST")
suspend fun couponListLoader(repository: CardPoolViewModel, refresh: Boolean, filter: Filter): Result {

    val parser = AdFromElement

    // The page index depends on refresh and is read from sequenceCounter.
    val pageIndex = repository.sequenceCounter.nextValue(refresh)
    // Key "02" maps to "R"; "01" and any other key map to "U".
    val filterCode = RequestParam("v01", when (filter.key) {
        "01"   -> "U"
        "02"   -> "R"
        else -> "U"
    })

    val codes = arrayOf(
        RequestParam("nbloc", pageIndex),
        filterCode
    )

    val url = "AD_ArrayOf_couponlist"

    // The cast is unchecked, so a parser producing another type fails only when the items are
    // used.
    return ApiRequest("COUPONLIST", codes, url).execute(parser)
}

/** COUPONLIST page loader for [owner]; [refresh] restarts the paging. Runs with the filter chosen when it is invoked. */
class CouponListLoader(private val owner: CardPoolViewModel, private val refresh: Boolean, completion: Any?) : suspend (Filter) -> Any? {
    override suspend fun invoke(filter: Filter): Any? = couponListLoader(owner, refresh, filter)
}
