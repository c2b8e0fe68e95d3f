package app.api

import app.ui2.Filter

/** COUPONLIST page loader for [owner]; [refresh] restarts the paging. Runs with the filter chosen when it is invoked. */
class CouponListLoader(private val owner: CardPoolViewModel, private val refresh: Boolean, completion: Any?) : suspend (Filter) -> Any? {
    override suspend fun invoke(filter: Filter): Any? = couponListLoader(owner, refresh, filter)
}
