// Stand-in for CameraX's androidx.camera.core.ZoomState (CameraX is not served): the camera's current zoom.
package androidx.camera.core

/** Current zoom of a camera: the ratio and its linear 0..1 form. */
interface ZoomState {
    val zoomRatio: Float
    val linearZoom: Float
}
