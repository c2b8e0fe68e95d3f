/*
 * Size request that answers with a square based on the device display.
 */
package app.size

import android.content.Context
import android.util.DisplayMetrics
import container.FetchImageContinuation

data class ContextSizeFetcher(val context: Context) : NavigationRequest {
    override fun fetch(continuation: FetchImageContinuation): Any {
        val metrics: DisplayMetrics = context.getResources().getDisplayMetrics()
        // The longer screen side is used for both axes, so a 1080×2400 display yields 2400×2400
        // pixels. The continuation is not used.
        val dimension = PixelDimension(Math.max(metrics.widthPixels, metrics.heightPixels))
        return Size2(dimension, dimension)
    }
}
