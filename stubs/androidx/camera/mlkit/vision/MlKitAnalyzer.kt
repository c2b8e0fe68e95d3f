// Stand-in for CameraX's androidx.camera.mlkit.vision.MlKitAnalyzer (CameraX is not served): runs the
// ML Kit detectors on each analysed frame's InputImage and hands their results to the consumer.
package androidx.camera.mlkit.vision

import androidx.core.util.Consumer
import com.google.android.gms.tasks.Tasks
import android.graphics.Bitmap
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
