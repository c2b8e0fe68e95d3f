/*
 * Renders the text to a bitmap on the calling dispatcher, then switches to the main dispatcher,
 * where Android views must be updated.
 */
package app.flow3

import android.widget.ImageView
import it.nbf.galvebex.view.CardActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageLoader(
    val activity: CardActivity,
    val text: String,
    val imageView: ImageView
) {
    suspend fun load() {
        val bitmap = activity.renderDigits(activity, text)
        withContext(Dispatchers.Main) {
            imageView.setImageBitmap(bitmap)
        }
    }
}
