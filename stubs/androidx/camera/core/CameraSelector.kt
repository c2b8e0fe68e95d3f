// Stand-in for CameraX's androidx.camera.core.CameraSelector (CameraX is not served): picks the front or back lens.
package androidx.camera.core

/** Which lens a camera controller uses. */
class CameraSelector private constructor(val lensFacing: Int) {
    companion object {
        const val LENS_FACING_FRONT = 0
        const val LENS_FACING_BACK = 1

        @JvmField val DEFAULT_FRONT_CAMERA = CameraSelector(LENS_FACING_FRONT)
        @JvmField val DEFAULT_BACK_CAMERA = CameraSelector(LENS_FACING_BACK)
    }
}
