/*
 * Holds one detected barcode's raw text and its optional bounding box.
 */
package barcodescanner

import android.graphics.Rect

data class VisionResult (val data: String, val boundingBox: Rect?)
