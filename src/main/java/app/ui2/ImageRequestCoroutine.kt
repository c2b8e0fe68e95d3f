/*
 * The title of each entry is used as the data of a Coil image request. enqueue returns without
 * waiting, so the loop neither waits for any load nor reports its result.
 */
package app.ui2

import android.content.Context
import app.forms.Showable
import coil.imageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope

// Enqueues an image load for every entry whose title is not blank.
class ImageRequestCoroutine(val requests: Collection<Showable>, val context: Context) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        for (ad in requests) {
            if (ad.getTitle().isNotBlank()) {
                val loader = context.imageLoader
                val builder = ImageRequest.Builder(context)
                builder.data(ad.getTitle())
                val request = builder.build()
                // The request only has data set and no target, so nothing here receives the loaded
                // image.
                loader.enqueue(request)
            }
        }
    }

}
