/*
 * Renders barcode text to a bitmap with ZXing. It picks a writer and a pixel size by format,
 * encodes a bit matrix, paints set bits black and the rest white, then returns a copy rotated by
 * -90 degrees. Unsupported formats and any encoding exception are logged and yield null. The
 * caller's scope is used only as the log tag.
 */
package app.coupon

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import com.google.zxing.oned.Code128Writer
import com.google.zxing.qrcode.QRCodeWriter
import app.flow2.Logger
import app.flow2.simpleClassName
import com.google.zxing.BarcodeFormat
import com.google.zxing.Writer
import kotlinx.coroutines.CoroutineScope

internal class BarcodeBitmapDecoder(
    private val barcodeFormat: BarcodeFormat,
    private val targetWidth: Int,
    private val targetHeight: Int,
    private val barcodeText: String
) {

    operator fun invoke(scope: CoroutineScope): Bitmap? { return try {
        val writer: Writer
        val bmpWidth: Int
        val bmpHeight: Int

        when (barcodeFormat) {
            BarcodeFormat.CODE_128 -> {
                writer = Code128Writer()
                bmpWidth = targetWidth
                // Linear codes use the full width and half the height; for example, a 1080x600
                // target gives a 1080x300 request.
                bmpHeight = targetHeight / 2
            }

            BarcodeFormat.QR_CODE -> {
                writer = QRCodeWriter()
                // QR codes are square, with a side of 70% of the target height; for example, a
                // height of 600 gives 420x420.
                bmpWidth = (targetHeight * .7f).toInt()
                bmpHeight = bmpWidth
            }

            else -> {
                Logger.logWarning(
                    scope.simpleClassName(),
                    "barcode format not supported: [" + barcodeFormat.name + "]",
                    null
                )
                return null
            }
        }
        val barcodeMatrix = writer.encode(barcodeText, barcodeFormat, bmpWidth, bmpHeight)
        val bmpSize = barcodeMatrix.height

        ///////////////////////////////////////////////////////////////////
        // convertBitMatrixToBitmap
        ///////////////////////////////////////////////////////////////////
        val barcodeBitmap = Bitmap.createBitmap(
            barcodeMatrix.width,
            bmpSize,
            Bitmap.Config.ARGB_8888
        )
        val matrix = Matrix()
        matrix.postRotate(-90F)

        // The outer index walks columns (x) and the inner one walks rows (y), which matches the
        // order of BitMatrix.get(x, y) and setPixel(x, y).
        for (width in 0 until barcodeMatrix.width) {
            for (height in 0 until bmpSize) {
                val barcodeColor = if (barcodeMatrix.get(width, height)) {
                    Color.BLACK
                } else {
                    Color.WHITE
                }

                barcodeBitmap.setPixel(width, height, barcodeColor)
            }
        }

        // The rotated copy is the result, with filtering enabled for the transform.
        Bitmap.createBitmap(
            barcodeBitmap,
            0,
            0,
            barcodeBitmap.width,
            barcodeBitmap.height,
            matrix,
            true
        )
    } catch (e: Exception) {
        Logger.logException(scope.simpleClassName(), e)
        null
    } }
}
