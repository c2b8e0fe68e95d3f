/*
 * Measures the available box in pixels, generates the barcode bitmap on the IO dispatcher and
 * publishes it to bitmapState. The loading flag is held true while this work runs.
 */
package app.coupon

import android.graphics.Bitmap
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadBarcodeImage(
    private val density: Density,
    private val barcodeText: String,
    private val barcodeFormat: BarcodeFormat,
    private val sizeSpec: BoxWithConstraintsScope,
    private val loadingFlag: MutableState<Boolean>,
    private val bitmapState: MutableState<Bitmap?>,
) {
    suspend operator fun invoke() {
        loadingFlag.value = true

        // The constraints are in dp, and roundToPx with the current density gives the pixel sizes
        // the decoder expects.
        val imgHeight = with(density) {
            sizeSpec.maxHeight.roundToPx()
        }
        val imgWidth = with(density) {
            sizeSpec.maxWidth.roundToPx()
        }

        val bmp = withContext(Dispatchers.IO) {
            val bitmapDecoder = BarcodeBitmapDecoder(barcodeFormat, imgWidth, imgHeight, barcodeText)

            bitmapDecoder(this)
        }

        // This runs back on the caller's context. A null result from the decoder clears any
        // previous bitmap.
        bitmapState.value = bmp
        loadingFlag.value = false
    }
}
