// Stand-in for CameraX's androidx.camera.view.PreviewView (CameraX is not served): a plain view with no camera stream.
package androidx.camera.view

import android.content.Context
import android.widget.FrameLayout
import androidx.camera.view.transform.OutputTransform

/** Camera preview surface; without a camera there is no stream, so there is no output transform. */
class PreviewView(context: Context) : FrameLayout(context) {
    fun getOutputTransform(): OutputTransform? = null

    /** The controller whose camera this view would show. */
    var controller: CameraController? = null
}
