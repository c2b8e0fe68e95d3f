package app.graphics

import android.graphics.Bitmap
import android.graphics.Canvas

/** Bitmap helpers for the card screen. */
object ImageUtils {
    /** A copy of [base] with [overlay] drawn centred on it; just the copy when there is no overlay. */
    fun overlayBitmaps(base: Bitmap, overlay: Bitmap?): Bitmap {
        val result = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(base, 0f, 0f, null)
        if (overlay != null) {
            canvas.drawBitmap(overlay, (base.width - overlay.width) / 2f, (base.height - overlay.height) / 2f, null)
        }
        return result
    }
}
