/*
 * Runs one camera scan for a custom operation. A single-thread executor drives the scanner. The
 * preview is shown as the activity's dialog and the camera is bound to the activity's lifecycle
 * before readings are collected. The finally block releases all three on every exit.
 */
package app.operation

import androidx.camera.view.PreviewView
import androidx.compose.ui.viewinterop.AndroidView
import app.recognition.RecognitionResult
import app.ui.bindings.ImageRootBinding
import app.ui2.ActionDispatcher
import barcodescanner.BarcodeScanner
import it.nbf.galvebex.view.custom_operation.CustomOperationActivity
import java.util.concurrent.Executors
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

/** Scans the operation's code: binds the camera to the scanner, shows its preview as the activity's dialog and hands each barcode reading to ActionDispatcher kind 8 until one is valid for the operation. */
class OperationCoroutine(
    val activity: CustomOperationActivity,
    val operation: OperationParams,
    val binding: ImageRootBinding,
    val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val executor = Executors.newSingleThreadExecutor()
        val scanner = BarcodeScanner(executor, null)
        val preview = PreviewView(activity)
        val camera = scanner.camera(activity, preview)
        activity.setDialogContent { AndroidView(factory = { preview }) }
        camera.bindToLifecycle(activity)
        val onResult = ActionDispatcher(binding, activity, scope, operation)
        try {
            // first stops collecting at the first non-empty batch holding a valid value. Every
            // batch, including that one, still goes to onResult. Values are trimmed before the
            // check, so "ABC " passes if isValid("ABC") does.
            scanner.client.filter { it.isNotEmpty() }.first { readings ->
                val values = readings.map { it.data }
                onResult(RecognitionResult(false, values))
                values.any { operation.isValid(it.trim()) }
            }
        } finally {
            camera.unbind()
            activity.dismissDialog()
            executor.shutdown()
        }
    }
}
