// Stand-in for CameraX's androidx.camera.core.impl.utils.Threads (CameraX is not served): the main-thread check.
package androidx.camera.core.impl.utils

import android.os.Looper

/** Thread checks used by camera controllers. */
object Threads {
    @JvmStatic
    fun checkMainThread() {
        check(Looper.getMainLooper().thread === Thread.currentThread()) { "Not in application's main thread" }
    }
}
