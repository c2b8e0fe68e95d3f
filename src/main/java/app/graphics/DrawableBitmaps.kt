/*
 * Turns any Drawable into a Bitmap of a requested size and config. A BitmapDrawable's own bitmap
 * is returned directly when its config matches and no scaling is needed. Every other case draws a
 * mutated copy of the drawable into a new bitmap sized by ScaleCalculator.
 */
package app.graphics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import app.bitmap.BitmapConstants
import app.imaging.ConfigUtils
import app.scan.ScaleCalculator
import app.size.Scale
import app.size.Size

import kotlin.math.roundToInt

object DrawableBitmaps {

    /** Tries to return [Drawable] as a [Bitmap] if possible. If not, it will copy the [Drawable] to a [Bitmap]. */
    fun drawableToBitmap(
        drawable: Drawable,
        bitmapConfig: Bitmap.Config?,
        size: Size,
        scale: Scale,
        allowInexactSize: Boolean,
    ): Bitmap {
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            // A null config falls back to ARGB_8888.
            val safeConfig = bitmapConfig?.takeIf { !ConfigUtils.isValid(it) } ?: Bitmap.Config.ARGB_8888
            // The source bitmap is reused only when its config matches and either inexact size is
            // allowed or the computed scale is exactly 1.0.
            if (bitmap.config == safeConfig) {
                if (allowInexactSize) {
                    return bitmap
                } else {
                    val width = bitmap.width
                    val height = bitmap.height
                    // Size.UNSPECIFIED keeps the bitmap's own dimension as the target; otherwise
                    // the requested size is converted to pixels.
                    val targetWidth = if (size == Size.UNSPECIFIED) {
                        bitmap.width
                    } else {
                        BitmapConstants.toPx(size.width, scale)
                    }
                    val targetHeight = if (size == Size.UNSPECIFIED) {
                        bitmap.height
                    } else {
                        BitmapConstants.toPx(size.height, scale)
                    }
                    // The existing bitmap is reused when no scaling is needed.
                    if (ScaleCalculator.calculateScale(width, height, targetWidth, targetHeight, scale) == 1.0) {
                        return bitmap
                    }
                }
            }
        }

        // Create a bitmap with its dimensions calculated independently.
        // Make the drawable mutable to avoid modifying an immutable shared instance.
        val copyDrawable = drawable.mutate()
        val safeConfig = bitmapConfig?.takeIf { !ConfigUtils.isValid(it) } ?: Bitmap.Config.ARGB_8888
        // Drawables without a positive size fall back to 512 px.
        val drawableWidth = if (copyDrawable is BitmapDrawable) {
            // For bitmap drawables the bitmap's pixel size is preferred over the intrinsic size,
            // which is used only when the bitmap is null.
            copyDrawable.bitmap?.width ?: copyDrawable.intrinsicWidth
        } else {
            copyDrawable.intrinsicWidth
        }.takeIf { it > 0 } ?: 512
        val drawableHeight = if (copyDrawable is BitmapDrawable) {
            copyDrawable.bitmap?.height ?: copyDrawable.intrinsicHeight
        } else {
            copyDrawable.intrinsicHeight
        }.takeIf { it > 0 } ?: 512
        val targetWidth = if (size == Size.UNSPECIFIED) drawableWidth else BitmapConstants.toPx(size.width, scale)
        val targetHeight = if (size == Size.UNSPECIFIED) drawableHeight else BitmapConstants.toPx(size.height, scale)
        val multiplier = ScaleCalculator.calculateScale(drawableWidth, drawableHeight, targetWidth, targetHeight, scale)
        // Example: a 100x50 drawable with multiplier 2.0 gives a 200x100 bitmap.
        val dstWidth = (drawableWidth * multiplier).roundToInt()
        val dstHeight = (drawableHeight * multiplier).roundToInt()

        val bitmap = Bitmap.createBitmap(dstWidth, dstHeight, safeConfig)
        // The bounds are saved so the drawable can be drawn at the bitmap's size and then put
        // back.
        val oldBounds = copyDrawable.bounds
        val oldLeft = oldBounds.left
        val oldTop = oldBounds.top
        val oldRight = oldBounds.right
        val oldBottom = oldBounds.bottom

        copyDrawable.setBounds(0, 0, dstWidth, dstHeight)
        copyDrawable.draw(Canvas(bitmap))
        copyDrawable.setBounds(oldLeft, oldTop, oldRight, oldBottom) // Restore the original bounds.

        return bitmap
    }
}
