package app.cardadd

import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.media.MediaPayload
import barcodescanner.BarcodeScanner
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await

/** Takes a camera picture, reads the barcodes of the given formats in it and hands them to onResult as a MediaPayload. */
class CardScanManager(private val activity: ComponentActivity) {
    suspend fun startScan(formats: List<String>, onResult: (Any?) -> Any?) {
        val picture = suspendCancellableCoroutine<Bitmap?> { cont ->
            lateinit var launcher: ActivityResultLauncher<Void?>
            launcher = activity.activityResultRegistry.register("cardadd_scan", ActivityResultContracts.TakePicturePreview()) { bitmap ->
                launcher.unregister()
                cont.resume(bitmap)
            }
            launcher.launch(null)
        }
        val codes = picture?.let { bitmap ->
            val executor = Executors.newSingleThreadExecutor()
            try {
                val scanner = BarcodeScanner(executor, formats)
                scanner.detector.process(InputImage.fromBitmap(bitmap, 0)).await().mapNotNull { it.rawValue }
            } finally {
                executor.shutdown()
            }
        }
        onResult(MediaPayload(codes))
    }
}
