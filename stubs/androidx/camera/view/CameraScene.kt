// Stand-in for what the device camera sees (there is no camera here): the code in front of the lens, which a
// controller bound to a lifecycle with image analysis on hands to its analyzer as one frame's reading.
package androidx.camera.view

/** What the stand-in camera sees. */
object CameraScene {
    /** The code in front of the lens, or null for nothing readable. */
    @Volatile
    @JvmStatic
    var code: String? = null
}
