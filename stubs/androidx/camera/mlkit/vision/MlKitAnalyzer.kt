// Stand-in for CameraX's androidx.camera.mlkit.vision.MlKitAnalyzer (CameraX is not served): runs the
// ML Kit detectors on each analysed frame's InputImage and hands their results to the consumer; a code the
// stand-in camera sees comes as one frame's reading.
package androidx.camera.mlkit.vision

import androidx.core.util.Consumer
import com.google.android.gms.tasks.Tasks
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.interfaces.Detector
import java.util.concurrent.Executor

/** Analyses frames with [detectors] and reports each frame's results to [consumer] on [executor]. */
class MlKitAnalyzer(
    private val detectors: List<Detector<*>>,
    val targetCoordinateSystem: Int,
    private val executor: Executor,
    private val consumer: Consumer<Result>,
) {
    /** Runs every detector on the frame [image] turned by [rotationDegrees] (there is no camera here: frames come from the caller). */
    fun analyze(image: Bitmap, rotationDegrees: Int, timestamp: Long) {
        val values = HashMap<Detector<*>, Any?>()
        val errors = HashMap<Detector<*>, Throwable>()
        for (detector in detectors) {
            try {
                values[detector] = Tasks.await(detector.process(image, rotationDegrees))
            } catch (e: Exception) {
                errors[detector] = e.cause ?: e
            }
        }
        executor.execute { consumer.accept(Result(values, timestamp, errors)) }
    }

    /** Reports one frame in which every detector read [code] (the stand-in camera's scene: there is no image to analyse). */
    fun deliver(code: String, timestamp: Long) {
        val reading = listOf(Barcode(SceneCode(code)))
        executor.execute { consumer.accept(Result(detectors.associateWith { reading }, timestamp, emptyMap())) }
    }

    /** The code the camera sees, as a barcode source: a QR code holding the text. */
    private class SceneCode(private val code: String) : BarcodeSource {
        override fun getFormat() = Barcode.FORMAT_QR_CODE
        override fun getValueType() = Barcode.TYPE_TEXT
        override fun getBoundingBox(): Rect? = null
        override fun getCalendarEvent(): Barcode.CalendarEvent? = null
        override fun getContactInfo(): Barcode.ContactInfo? = null
        override fun getDriverLicense(): Barcode.DriverLicense? = null
        override fun getEmail(): Barcode.Email? = null
        override fun getGeoPoint(): Barcode.GeoPoint? = null
        override fun getPhone(): Barcode.Phone? = null
        override fun getSms(): Barcode.Sms? = null
        override fun getUrl(): Barcode.UrlBookmark? = null
        override fun getWifi(): Barcode.WiFi? = null
        override fun getDisplayValue() = code
        override fun getRawValue() = code
        override fun getRawBytes() = code.toByteArray()
        override fun getCornerPoints(): Array<Point>? = null
    }

    /** One frame's detector values and failures. */
    class Result(
        private val values: Map<Detector<*>, Any?>,
        val timestamp: Long,
        private val throwables: Map<Detector<*>, Throwable>,
    ) {
        @Suppress("UNCHECKED_CAST")
        fun <T> getValue(detector: Detector<T>): T? = values[detector] as T?

        fun getThrowable(detector: Detector<*>): Throwable? = throwables[detector]
    }
}
