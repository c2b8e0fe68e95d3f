package app.coroutine

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import app.flow2.Logger
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import it.nbf.galvebex.view.homenews.NewsDetailActivity

/**
 * The image-request listeners of BindingAction, picked by kind: 0 shares a news item with its loaded
 * image (text only when it fails to load), 17 shows a card image in its view and the overlay over it.
 */
class ImageSource(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val kind: Int,
) : ImageRequest.Listener {

    override fun onStart(request: ImageRequest) {
        if (kind == 17) (first as ImageView).setImageDrawable(request.placeholder)
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        if (kind == 0) {
            val activity = first as NewsDetailActivity
            activity.launchShareChooser(saveImage(activity, result.drawable.toBitmap()), fourth as String, fifth as String)
        } else {
            (fourth as ImageView).setImageDrawable(result.drawable)
            (fifth as ImageView).visibility = View.VISIBLE
        }
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        Logger.logWarning("ImageSource", "Failure to load resource: '" + request.data + "'", null)
        if (kind == 0) {
            (first as NewsDetailActivity).launchShareChooser(null, second as String, third as String)
        } else {
            (first as ImageView).setImageDrawable(null)
            (third as ImageView).visibility = View.GONE
        }
    }

    /** Writes the shared image to the device's pictures as a JPEG and gives its content URI. */
    private fun saveImage(activity: NewsDetailActivity, bitmap: Bitmap): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "share_" + System.currentTimeMillis() + ".jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        }
        val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        activity.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return uri
    }
}
