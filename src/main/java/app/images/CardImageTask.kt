package app.images

import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import app.ui2.ActionDispatcher
import coil.request.ImageRequest
import it.nbf.galvebex.R
import it.nbf.galvebex.view.CardActivity

/**
 * Request set-up for the card front: the card image request of [ActionDispatcher] kind 7 (a blank URL loads the
 * bundled card image), shown with the current card code drawn on it and the code-type switch beside it.
 */
class CardImageTask(
    private val url: String,
    private val activity: CardActivity,
    private val imageView: ImageView,
    private val kind: Int,
) : (ImageRequest.Builder) -> Unit {
    override fun invoke(builder: ImageRequest.Builder) {
        ActionDispatcher(url, activity, imageView, kind).invoke(builder)
        builder.target(
            onSuccess = { drawable ->
                val card = drawable.toBitmap()
                activity.showCardBarcode(imageView, card)
                val switch = imageView.rootView.findViewById<ImageView>(R.id.card_code_switch)
                if (switch != null) activity.setupNavigation(activity, switch, imageView, card)
            },
        )
    }
}
