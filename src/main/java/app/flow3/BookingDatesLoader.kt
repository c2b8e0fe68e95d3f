/*
 * Runs BookingApi::bookingDateList through the activity's runWithLoading and returns its result,
 * ignoring the scope.
 */
package app.flow3

import app.config2.BookingApi
import kotlinx.coroutines.CoroutineScope

class BookingDatesLoader(
    private val activity: BaseActivity,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = activity.runWithLoading(BookingApi::bookingDateList)
}
