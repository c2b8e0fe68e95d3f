package app.cardadd

import android.app.AlertDialog
import androidx.activity.ComponentActivity
import androidx.camera.view.PreviewView
import app.media.MediaPayload
import barcodescanner.BarcodeScanner
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

/**
 * Reads a barcode of the given formats with the back camera (its frames analysed by ML Kit, its preview in a dialog)
 * and hands the codes of the first reading to onResult as a MediaPayload.
 */
class CardScanManager(private val activity: ComponentActivity) {
    suspend fun startScan(formats: List<String>, onResult: (Any?) -> Any?) {
        val executor = Executors.newSingleThreadExecutor()
        val scanner = BarcodeScanner(executor, formats)
        val preview = PreviewView(activity)
        val camera = scanner.camera(activity, preview)
        val dialog = AlertDialog.Builder(activity).setView(preview).show()
        camera.bindToLifecycle(activity)
        val codes = try {
            scanner.client.filter { it.isNotEmpty() }.first().map { it.data }
        } finally {
            camera.unbind()
            dialog.dismiss()
            executor.shutdown()
        }
        onResult(MediaPayload(codes))
    }
}
