// Stand-in for CameraX's androidx.camera.view.CameraController (CameraX is not served): holds the selected camera and the torch switch.
package androidx.camera.view

import androidx.camera.core.CameraSelector

/** Base camera controller; here it only records which camera is selected. */
abstract class CameraController {
    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    /** Whether the torch was last asked to be on. */
    var isTorchEnabled: Boolean = false
        private set

    fun enableTorch(torchEnabled: Boolean) {
        isTorchEnabled = torchEnabled
    }

    companion object {
        /** Analysis results in the coordinates of the preview view (CameraX value). */
        const val COORDINATE_SYSTEM_VIEW_REFERENCED = 1
    }
}
