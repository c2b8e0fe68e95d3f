// Stand-in for CameraX's androidx.camera.view.transform.OutputTransform (CameraX is not served).
package androidx.camera.view.transform

import android.graphics.Matrix
import android.util.Size

/** The transform from a camera output to the view that shows it. */
class OutputTransform(val matrix: Matrix, val viewPortSize: Size)
