/*
 * Obtains the device location under a loading indicator. When a location is found, it saves the
 * location to app settings and starts the load through BookingSaveTask on the IO dispatcher.
 * Without a location it puts the location-needed message in errorState and resets the list state.
 * The same locationSource flag drives the loading indicator for both the location lookup and the
 * later load.
 */
package app.booking.flow

import androidx.compose.runtime.MutableState
import app.config2.AppSettings
import app.flow2.SequenceCounter
import app.flow2.getAppString
import app.flow3.ImagePicker
import app.forms.ItemListState
import app.net.RequestParam
import app.premi.ScreenContent
import app.coroutine.DispatchingSuspendLambda
import app.ui2.Filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import it.nbf.galvebex.R

class LocationBookingTask(
    private val session: ImagePicker,
    private val locationSource: MutableState<Any?>,
    private val scope: CoroutineScope,
    private val callback: ItemListState,
    private val config: Filter,
    private val policy: SequenceCounter,
    private val forceRefresh: Boolean,
    private val statusHolder: MutableState<Any?>,
    private val errorState: MutableState<Any?>
) {

    suspend fun run() {
        // The lookup runs through DispatchingSuspendLambda on the picker, and its result is cast
        // to a nullable Location.
        val projectLocation = ScreenContent.runWithLoading(
            locationSource as MutableState<Boolean>,
            DispatchingSuspendLambda(session, 12)::invokeSuspend
        ) as android.location.Location?
        val location = projectLocation

        if (location != null) {
            // The location is committed to settings before the load is launched.
            AppSettings.saveEntriesCommit(
                entries = AppSettings.locationToParams(location) as Map<String, String>
            )

            // run returns right after launching; the save finishes later in the scope and writes
            // its message to errorState.
            scope.launch(Dispatchers.IO) {
                BookingSaveTask(
                    session = config,
                    policy = policy,
                    forceRefresh = forceRefresh,
                    statusHolder = statusHolder,
                    loadingFlag = locationSource,
                    callback = callback,
                    loadingState = errorState
                ).save()
            }
        } else {
            errorState.value = getAppString(id = R.string.location_needed)
            // The list state is reset so it does not keep waiting on a load that never starts.
            callback.reset()
        }
    }
}
