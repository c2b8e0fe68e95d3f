package app.images

import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import coil.request.ImageRequest
import it.nbf.galvebex.view.CardActivity

/** Request set-up for the card front: loads [url] and shows it with the current card code drawn on it. */
class CardImageTask(
    private val url: String,
    private val activity: CardActivity,
    private val imageView: ImageView,
    private val kind: Int,
) : (ImageRequest.Builder) -> Unit {
    override fun invoke(builder: ImageRequest.Builder) {
        builder.data(url).allowHardware(false).target(
            onSuccess = { drawable -> activity.showCardBarcode(imageView, drawable.toBitmap()) },
        )
    }
}
