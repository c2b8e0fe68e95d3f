package app.loaders

import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import coil.request.ImageRequest
import it.nbf.galvebex.view.CardActivity

/** Request set-up for the card back: loads [url] into [imageView], then shows the card code on [overlayView]. */
class CardBackLoader(
    private val url: String,
    private val activity: CardActivity,
    private val imageView: ImageView,
    private val overlayView: ImageView,
) : (ImageRequest.Builder) -> Unit {
    override fun invoke(builder: ImageRequest.Builder) {
        builder.data(url).allowHardware(false).target(
            onSuccess = { drawable ->
                imageView.setImageDrawable(drawable)
                activity.showCardBarcode(overlayView, drawable.toBitmap())
            },
        )
    }
}
