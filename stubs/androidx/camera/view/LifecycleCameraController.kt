// Stand-in for CameraX's androidx.camera.view.LifecycleCameraController (CameraX is not served): keeps the zoom the app sets.
package androidx.camera.view

import android.content.Context

/** Camera controller bound to a lifecycle; here it only records the linear zoom asked for (lens and torch are in CameraController). */
class LifecycleCameraController(val context: Context) : CameraController() {
    var linearZoom: Float = 0f
        private set

    fun setLinearZoom(linearZoom: Float) {
        this.linearZoom = linearZoom.coerceIn(0f, 1f)
    }
}
