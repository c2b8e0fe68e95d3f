/*
 * Dispatches one Function1 on a numeric kind fixed at construction. Kind 0 starts a capture run
 * inside a coroutine, kinds 1 to 3 forward a CaptureResult to LoginViewModel.handleLoginResult
 * with a fixed section code, kind 4 throws, and any other kind closes updater. What updater and
 * state hold depends on the kind, so each branch casts them itself, and a wrong pairing fails with
 * ClassCastException when invoke runs.
 */
package app.api

import app.booking.item.Section03Data
import app.booking.item.Section05Data
import app.booking.item.Section07Data
import java.io.Closeable
import app.media.CaptureResult
import app.media.PhotoCapture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CaseLambda(val updater: Any?, val jvmById: Int, val state: Any?) : Function1<Any?, Any?> {
    override fun invoke(arg0: Any?): Any? {
        when (jvmById) {
            4 -> {
                // maps-compose's own camera-animation completion (CameraPositionState's internal
                // job); it has no public API and no caller in the app.
                error("CaseLambda kind 4 is maps-compose internal code")
            }
            0 -> {
                val cameraPosition = arg0 as PhotoCapture
                val viewModel = state as CouponViewModel
                val scope = updater as CoroutineScope
                // The capture runs in the given scope, so cancelling that scope cancels it; invoke
                // returns Unit right away without waiting for the run.
                scope.launch {
                    // A setting such as "10,20,30" becomes ["10","20","30"]; entries are not
                    // trimmed, so "10, 20" keeps a leading space in the second entry.
                    val durationList =
                        viewModel.gameParams.durationSeconds.split(',')
                    val callback = ListResultHandler(viewModel)
                    cameraPosition.runWithOptions(
                        durationList,
                        viewModel.gameParams.thumbnailUrl,
                        viewModel.gameParams.videoUrl,
                        "",
                        "",
                        callback as (Any?) -> Unit
                    )
                }
            }
            1 -> {
                val cameraUpdate = arg0 as CaptureResult
                val input = state as Section03Data
                val code = input.param02
                val entries = updater as LoginViewModel
                return entries.handleLoginResult("03", code, cameraUpdate, "", "")
            }
            2 -> {
                val data = arg0 as CaptureResult
                val request = state as Section07Data
                val code = request.param02
                val vm = updater as LoginViewModel
                return vm.handleLoginResult("07", code, data, "", "")
            }
            // Here the roles are swapped: updater carries the section data and state the view
            // model, and only this kind passes param03 and param04 instead of empty strings.
            3 -> {
                val requestState = arg0 as CaptureResult
                val opModel = updater as Section05Data
                val code = opModel.param02
                val vm = state as LoginViewModel
                return vm.handleLoginResult("05", code, requestState, opModel.param03, opModel.param04)
            }
            else -> {
                // Any failure during close is swallowed and Unit is returned, including a cast
                // failure when updater is not Closeable.
                try {
                    val closeable = updater as Closeable
                    closeable.close()
                } catch (ignored: Throwable) {
                }
            }
        }
        return Unit
    }
}
