/*
 * Runs one of several suspending service or platform calls, chosen by caseId, and returns its
 * result as Any?, so one object can serve as either a suspend () -> Any? or a suspend (Any?) ->
 * Any?. Both invoke overloads ignore their argument and delegate to invokeSuspend. invokeSuspend
 * casts receiver to the type its case needs and usually reads the request inputs from it. Several
 * cases also write back into the receiver after the call returns, such as a success flag or a
 * loading flag. NewsDetailLoader calls invokeSuspend directly for case 0.
 */
package app.coroutine

import app.api.BlockFunction
import app.api.ContactViewModel
import app.api.ElementFactory
import app.api.GameViewModel
import app.api.ItemListViewModel
import app.api.ScanViewModel
import app.api.SelectionViewModel2
import app.api.SettingsViewModel
import app.api.StepViewModel
import app.api.ValidationViewModel
import app.booking.item.NewsDetailData
import app.config.ParamFactory.param as requestParam
import app.config2.ContactParser
import app.config2.ContactParserAlt
import app.config2.ElementNodeFactory
import app.config2.ProductRowParser
import app.config2.ProductRowParserAlt
import app.flow3.ImagePicker
import app.forms.MapLocationFeature.Companion.MAP_LOCATION
import app.forms.NearbyPdvFeature.Companion.NEARBY_PDV
import app.media.BookingResult
import app.media.PhotoCapture
import app.net.BaseRequest
import app.net.FormEndpoint
import app.net.ServiceEndpointHolder
import app.net.ServiceRequest
import app.net.SessionEndpoint
import androidx.activity.result.PickVisualMediaRequest
import app.ui.ImageLoadState
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly
import com.google.android.gms.internal.measurement.LocationHelper
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Each caseId runs one request. receiver must be of the type that branch casts it to,
 * or invoking it throws ClassCastException.
 */
class DispatchingSuspendLambda(val receiver: Any?, val caseId: Int) : suspend () -> Any?, suspend (Any?) -> Any? {
    /** Form used by callers that build it as a suspend lambda with a completion. */
    constructor(receiver: Any?, completion: kotlin.coroutines.Continuation<Any?>?, caseId: Int) : this(receiver, caseId)

    override suspend fun invoke(): Any? = invokeSuspend()

    /**
     * The scope argument is ignored, so the result is the same as from the no-argument form.
     */
    override suspend fun invoke(scope: Any?): Any? = invokeSuspend()

    suspend fun invokeSuspend(): Any? {
        when (caseId) {
            // Reads the news code from the receiver, sends it as the v01 parameter of a NEWSREAD
            // request and maps the response with BlockFunction(23).
            0 -> {
                val vm = receiver as NewsDetailData
                val paramsArr = arrayOf(
                    requestParam("v01", vm.code)
                )
                val req = ServiceRequest(
                    operation = "NEWSREAD",
                    parameters = paramsArr
                )
                val blockResult = req.executeMapped(BlockFunction(23))

                return blockResult
            }

            1 -> {
                val state = receiver as ImageLoadState
                // Stays suspended until the stored continuation is resumed by the state holder
                suspendCancellableCoroutine<Unit> { cont ->
                    state.visibility.target.value = true
                    // The visibility target is set to true before the continuation is stored. The
                    // coroutine resumes only when whatever holds the state resumes it, and
                    // cancellation ends the wait.
                    state.continuation = cont
                }
                return Unit
            }

            2 -> {
                val vm = receiver as SettingsViewModel
                val formTypeId = vm.params.formId

                val req = ServiceRequest(
                    operation = "BOOKINGFORMLIST",
                    parameters = arrayOf(requestParam("v01", formTypeId)),
                    prefix = "AD_ArrayOf_bookingformlist",
                )

                val authResult = req.execute(ContactParserAlt)
                // The flag follows whether the BOOKINGFORMLIST call succeeded, so a failed call
                // sets it to false instead of leaving an earlier value.
                vm.flagState.value = authResult.isSuccessful

                return authResult
            }

            3 -> {
                val vm = receiver as StepViewModel
                val result =
                    ServiceEndpointHolder.load(ElementNodeFactory)

                // The loading flag is cleared only after load returns; an exception from load
                // leaves it unchanged.
                vm.loading.value = false

                return result
            }

            4 -> {
                val vm = receiver as GameViewModel
                val code = vm.config.code

                val req = ServiceRequest(
                    operation = "COUPONIMMEDIATE",
                    parameters = arrayOf(requestParam("v01", code))
                )
                return req.sendRequest()
            }

            5 -> {
                return (receiver as BaseRequest).execute(ElementFactory())
            }

            6 -> {
                // Uses the same lastLocation call as cases 9 and 12, but with MAP_LOCATION and
                // fetchLocation = false.
                val result =
                    (receiver as LocationHelper).lastLocation(
                        feature = MAP_LOCATION,
                        fetchLocation = false
                    )
                return result
            }

            7 -> {
                val vm = receiver as ItemListViewModel
                // The value taken from sequenceCounter becomes the request's fourth argument, with
                // v01 as the second.
                val event = vm.sequenceCounter.nextValue(false)
                val req = ServiceRequest("", "v01", "", event)
                val result = req.execute(ProductRowParserAlt)
                return result
            }

            8 -> {
                val vm = receiver as ValidationViewModel
                val flow = vm.selectedId
                val result = ServiceRequest(flow, "v01", "", "1").execute(ProductRowParser)

                return result
            }

            9 -> {
                val vm = receiver as ContactViewModel
                // The !! throws NullPointerException when the view model has no locationHelper.
                val manager = vm.locationHelper!!
                val result = manager.lastLocation(NEARBY_PDV, fetchLocation = true)

                return result
            }

            10 -> {
                val vm = receiver as SelectionViewModel2
                vm.profileApi
                val result = vm.profileApi.fetchProfile()

                return result
            }

            11 -> {
                val vm = receiver as ScanViewModel
                val result = FormEndpoint.load(ContactParser)

                // As in case 2, the flag reflects whether the latest call succeeded.
                vm.flagState.value = result.isSuccessful

                return result
            }

            12 -> {
                val result =
                    (receiver as ImagePicker).locationManager.lastLocation(
                        feature = NEARBY_PDV
                    )

                return result
            }

            else -> {
                // Launches the photo picker limited to images, then suspends on vm.results until a
                // value arrives. That value must be a BookingResult, and its source is returned.
                val vm = receiver as PhotoCapture
                val permission = ImageOnly

                val request = PickVisualMediaRequest(permission)

                vm.pickerLauncher.launch(request)

                val result =
                    (vm.results.receive() as BookingResult).source

                return result
            }
        }
    }
}
