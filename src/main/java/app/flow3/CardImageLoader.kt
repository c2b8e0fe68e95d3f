/*
 * Loads the image given by the pair's first element through Coil's shared loader and returns it as
 * a bitmap, or null when no drawable comes back.
 */
package app.flow3

import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import coil.Coil
import coil.request.ImageRequest
import it.nbf.galvebex.view.CardActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CardImageLoader(
    val activity: CardActivity,
    val source: Pair<*, *>,
    val bitmapRef: Ref.ObjectRef<Bitmap>
) {
    suspend fun load(): Bitmap? {
        // bitmapRef.element must already hold a bitmap, since its width and height size the
        // request.
        val loader = Coil.imageLoader(activity)
        // Request the image at the size of the bitmap already held
        val req = ImageRequest.Builder(activity)
            .data(source.first)
            .allowHardware(false)
            .size(bitmapRef.element.width, bitmapRef.element.height)
            .build()
        // Execution switches to the main dispatcher, continuing without a dispatch when already on
        // it.
        val result = withContext(Dispatchers.Main.immediate) {
            loader.execute(req)
        }
        return result.drawable?.let { it.toBitmap() }
    }
}
