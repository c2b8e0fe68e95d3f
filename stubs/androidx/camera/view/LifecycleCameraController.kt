// Stand-in for CameraX's androidx.camera.view.LifecycleCameraController (CameraX is not served): keeps the zoom and torch the app sets.
package androidx.camera.view

import android.content.Context

/** Camera controller bound to a lifecycle; here it only records the linear zoom and torch asked for (the lens is in CameraController). */
class LifecycleCameraController(val context: Context) : CameraController() {
    var linearZoom: Float = 0f
        private set

    fun setLinearZoom(linearZoom: Float) {
        this.linearZoom = linearZoom.coerceIn(0f, 1f)
    }

    /** Whether the torch was last asked to be on. */
    var torchEnabled: Boolean = false
        private set

    fun enableTorch(torchEnabled: Boolean) {
        this.torchEnabled = torchEnabled
    }
}
