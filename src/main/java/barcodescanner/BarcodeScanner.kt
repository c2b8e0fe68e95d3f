/*
 * Scans barcodes with one ML Kit client, built in init from a list of format names, and reports
 * each hit as a VisionResult holding its raw text and bounding box. There are two paths through
 * that client. Live camera frames go through an MlKitAnalyzer on the given executor, and each
 * callback overwrites the results flow, which client exposes read-only. A single image named by a
 * Uri is loaded, reoriented from its EXIF tag and scanned by detectBarcodes, which returns its
 * list instead of publishing it. camera relies on the analyzer that init builds, so it only works
 * on a constructed instance.
 */
package barcodescanner

import com.google.mlkit.vision.barcode.BarcodeScanning

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore

import androidx.camera.mlkit.vision.MlKitAnalyzer

import com.google.android.gms.common.internal.Preconditions

import com.google.mlkit.vision.barcode.BarcodeScannerOptions

import androidx.exifinterface.media.ExifInterface

import androidx.camera.core.CameraSelector
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView

import android.util.Log

import com.google.mlkit.vision.common.InputImage

import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.tasks.await

import com.google.mlkit.vision.barcode.BarcodeScanner as BarcodeDetector

class BarcodeScanner(executor: ExecutorService, formats: List<String>?) {

    val detector: BarcodeDetector
    /**
     * Holds only the latest frame's detections, because each analyzer callback replaces the whole
     * list; a frame with no barcodes empties it.
     */
    val results = MutableStateFlow<List<VisionResult>>(emptyList())
    val client = results.asStateFlow()
    val detectorTask: MlKitAnalyzer
    var cachedId: Long? = null

    val executor: ExecutorService


    init{
        this.executor = executor

        var validFormats: Collection<String?>? = formats
        // A null or empty list falls back to QR_CODE and CODE_128, so flags below is never empty
        // and flags.first() cannot throw.
        if (validFormats == null || validFormats.isEmpty()) {
            validFormats = "QR_CODE,CODE_128".split(',')
        }


        // Each accepted name maps to one ML Kit format bit, and most formats accept two spellings;
        // an unrecognised name maps to 0, which adds nothing when ORed in.
        val flags = validFormats.map {
            when (it) {
                "QR_CODE", "QRCode" -> 0x0100
                "CODE_128", "Code128Code" -> 0x0001
                "CODE_39", "Code39Code" -> 0x0002
                "DATA_MATRIX" -> 0x0010
                "EAN_13", "EAN13Code" -> 0x0020

                else -> 0
            }
        }

        // The first format combined with all the remaining ones
        var intOfFlags = flags.first()
        val moreFlags = flags.slice(1 until flags.size).toIntArray()

        // Example: ["QR_CODE", "EAN_13", "foo"] gives 0x0100, 0x0020 and 0, which OR together to
        // 0x0120.
        for (fmt in moreFlags) {
            intOfFlags = intOfFlags or fmt
        }

        val options = BarcodeScannerOptions.Builder().setBarcodeFormats(intOfFlags).build()
        detector = BarcodeScanning.getClient(options)
        // Results are reported in view-referenced coordinates, matching the PreviewView; a missing
        // raw value becomes an empty string.
        detectorTask = MlKitAnalyzer(
            listOf(detector), CameraController.COORDINATE_SYSTEM_VIEW_REFERENCED, this.executor, { r -> results.value = r.getValue(detector).orEmpty().map { VisionResult(it.rawValue ?: "", it.boundingBox) } }
        )
    }


    /** The back camera, analysed only, its frames going to this scanner; [preview] shows it. The caller binds it. */
    fun camera(context: Context, preview: PreviewView) = LifecycleCameraController(context).apply {
        setImageAnalysisAnalyzer(executor, detectorTask)
        setEnabledUseCases(2)
        cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        preview.controller = this
    }

    suspend fun detectBarcodes(
        imageUri: Uri, context: Context
    ):  List<VisionResult> {
        Preconditions.checkNotNull(context, "Please provide a valid Context")
        Preconditions.checkNotNull(imageUri, "Please provide a valid imageUri")
        val startMs = SystemClock.elapsedRealtime()
        val resolver = context.contentResolver
        val image: InputImage
        try {
            // A null bitmap raises IOException, which the FileNotFoundException handler below does
            // not catch, so it reaches the caller without being logged.
            var src = MediaStore.Images.Media.getBitmap(resolver, imageUri)
                ?: throw IOException("The image Uri could not be resolved.")
            val scheme = imageUri.scheme
            val FILE_SCHEME = "file"
            val CONTENT_SCHEME = "content"
            var rotationDegrees = 0
            // Only local images carry EXIF orientation data that can be read
            if (CONTENT_SCHEME == scheme || FILE_SCHEME == scheme) {
                var exifInterface: ExifInterface? = null
                try {
                    val inputStream = resolver.openInputStream(imageUri)
                    if (inputStream != null) {
                        // use closes the stream once ExifInterface has read the tags.
                        inputStream.use { `in` ->
                            exifInterface =
                                ExifInterface(`in`)
                        }
                    }
                } catch (e: IOException) {
                    // A failed EXIF read is only logged, and rotationDegrees stays 0, so the image
                    // is scanned without being reoriented.
                    Log.w("MLKitImageUtils",
                        "failed to open file to read rotation meta data: $imageUri",
                        e)
                }
                if (exifInterface != null) {
                    // Despite its name, this holds the EXIF orientation code from 1 to 8, and
                    // defaults to 1 when the tag is absent.
                    rotationDegrees = exifInterface!!.getAttributeInt(
                        "Orientation",
                        1
                    )
                }
            }
            val width = src.width
            val height = src.height
            // Codes 1 and 0 produce no matrix. For example, 6 rotates by 90 degrees, 3 by 180
            // degrees and 2 mirrors horizontally, while 5 and 7 combine a quarter turn with a
            // horizontal flip.
            val matrix: Matrix? = when (rotationDegrees) {
                7 -> Matrix().apply {
                    postRotate(-90f)
                    postScale(-1f, 1f)
                }

                6 -> Matrix().apply {
                    postRotate(90f)
                }

                5 -> Matrix().apply {
                    postRotate(90f)
                    postScale(-1f, 1f)
                }

                8 -> Matrix().apply {
                    postRotate(-90f)
                }

                3 -> Matrix().apply {
                    postRotate(180f)
                }

                4 -> Matrix().apply {
                    postScale(1f, -1f)
                }

                2 -> Matrix().apply {
                    postScale(-1f, 1f)
                }

                else -> null
            }
            if (matrix != null) {
                val transformed =
                    Bitmap.createBitmap(src, 0, 0, width, height, matrix, true)
                // createBitmap can return the source itself, so the source is recycled only when a
                // distinct bitmap came back; otherwise it would recycle the image about to be
                // scanned.
                if (src != transformed) {
                    src.recycle()
                    src = transformed
                }
            }
            // Rotation is 0 because the pixels have already been reoriented above.
            image = InputImage.fromBitmap(src, 0)
        } catch (e: FileNotFoundException) {
            Log.w("MLKitImageUtils",
                "Could not open file: $imageUri", e)
            // The exception is rethrown after logging, so the caller still sees the failure.
            throw e
        }


        val task = detector.process(image)
        // This suspends until the ML Kit task finishes, and a failed task surfaces here as an
        // exception.
        val barcodes = task.await()

        // Unlike the camera path, these results are not written to results, and their boxes are
        // relative to the reoriented bitmap.
        return barcodes.map { barcode->
            val data = barcode.rawValue ?: ""
            VisionResult(data, barcode.boundingBox)
        }


    }

}
