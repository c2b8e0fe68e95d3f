// Stand-in for CameraX's androidx.camera.core.ZoomState (CameraX is not served): the camera's current zoom.
package androidx.camera.core

/** Current zoom of a camera, as a ratio and as a linear value in 0..1. */
interface ZoomState {
    val zoomRatio: Float
    val linearZoom: Float
}
