// Stand-in for CameraX's androidx.camera.view.LifecycleCameraController (CameraX is not served): keeps the zoom the app sets.
package androidx.camera.view

import android.content.Context
import androidx.camera.core.ZoomState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Camera controller bound to a lifecycle; here it only records the linear zoom asked for (lens and torch are in CameraController). */
class LifecycleCameraController(val context: Context) : CameraController() {
    var linearZoom: Float = 0f
        private set

    fun setLinearZoom(linearZoom: Float) {
        this.linearZoom = linearZoom.coerceIn(0f, 1f)
        zoomStateData.value = CurrentZoom(1f + this.linearZoom * (MAX_ZOOM_RATIO - 1f), this.linearZoom)
    }

    private val zoomStateData = MutableLiveData<ZoomState>(CurrentZoom(1f, 0f))

    /** The current zoom, following [setLinearZoom]. */
    val zoomState: LiveData<ZoomState> get() = zoomStateData

    /** The lifecycle the camera is bound to. */
    var lifecycleOwner: LifecycleOwner? = null
        private set

    /** Starts the camera for [lifecycleOwner]: with image analysis on, the code the camera sees (CameraScene) goes to the analyzer. */
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        val code = CameraScene.code
        if (code != null && enabledUseCases and 2 != 0) imageAnalysisAnalyzer?.deliver(code, System.nanoTime())
    }

    fun unbind() {
        lifecycleOwner = null
    }

    private class CurrentZoom(override val zoomRatio: Float, override val linearZoom: Float) : ZoomState

    private companion object {
        /** The widest zoom the stand-in reports (linear zoom 1). */
        const val MAX_ZOOM_RATIO = 4f
    }
}
