// Stand-in for CameraX's androidx.camera.view.CameraController (CameraX is not served): holds the selected camera and the torch switch.
package androidx.camera.view

import androidx.camera.core.CameraSelector
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.Executor

/** Base camera controller; here it only records which camera is selected. */
abstract class CameraController {
    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    /** Whether the torch was last asked to be on. */
    var isTorchEnabled: Boolean = false
        private set

    fun enableTorch(torchEnabled: Boolean) {
        isTorchEnabled = torchEnabled
        torchStateData.value = if (torchEnabled) 1 else 0
    }

    private val torchStateData = MutableLiveData(0)

    /** The torch state (TorchState: 0 off, 1 on). */
    val torchState: LiveData<Int> get() = torchStateData

    /** The analyzer frames go to, and the executor it runs on. */
    var imageAnalysisAnalyzer: MlKitAnalyzer? = null
        private set
    var imageAnalysisExecutor: Executor? = null
        private set

    fun setImageAnalysisAnalyzer(executor: Executor, analyzer: MlKitAnalyzer) {
        imageAnalysisExecutor = executor
        imageAnalysisAnalyzer = analyzer
    }

    /** Enabled use cases: bit 1 image capture, 2 image analysis, 4 video capture. */
    var enabledUseCases: Int = 1 or 2
        private set

    fun setEnabledUseCases(useCases: Int) {
        enabledUseCases = useCases
    }

    var imageAnalysisBackpressureStrategy: Int = 0
        private set

    fun setImageAnalysisBackpressureStrategy(strategy: Int) {
        imageAnalysisBackpressureStrategy = strategy
    }

    var imageCaptureMode: Int = 1
        private set

    fun setImageCaptureMode(captureMode: Int) {
        imageCaptureMode = captureMode
    }

    var imageAnalysisOutputImageFormat: Int = 1
        private set

    fun setImageAnalysisOutputImageFormat(format: Int) {
        imageAnalysisOutputImageFormat = format
    }

    var isTapToFocusEnabled: Boolean = true
    var isPinchToZoomEnabled: Boolean = true

    var imageAnalysisResolutionSelector: ResolutionSelector? = null
        private set

    fun setImageAnalysisResolutionSelector(selector: ResolutionSelector?) {
        imageAnalysisResolutionSelector = selector
    }

    companion object {
        /** Analysis results in the coordinates of the preview view (CameraX value). */
        const val COORDINATE_SYSTEM_VIEW_REFERENCED = 1
    }
}
