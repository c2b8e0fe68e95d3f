// Stand-in for CameraX's androidx.camera.view.LifecycleCameraController (CameraX is not served): keeps the zoom, lens and torch the app sets.
package androidx.camera.view

import android.content.Context
import androidx.camera.core.CameraSelector

/** Camera controller bound to a lifecycle; here it only records the linear zoom, lens and torch asked for. */
class LifecycleCameraController(val context: Context) {
    var linearZoom: Float = 0f
        private set

    fun setLinearZoom(linearZoom: Float) {
        this.linearZoom = linearZoom.coerceIn(0f, 1f)
    }

    /** The lens in use; the back camera until the app switches it. */
    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    /** Whether the torch was last asked to be on. */
    var torchEnabled: Boolean = false
        private set

    fun enableTorch(torchEnabled: Boolean) {
        this.torchEnabled = torchEnabled
    }
}
