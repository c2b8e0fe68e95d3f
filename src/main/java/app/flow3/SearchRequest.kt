package app.flow3

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import it.nbf.galvebex.view.CardActivity

/** Card-code switch: each tap shows the card image with the next configured code type and value. */
class SearchRequest(
    private val activity: CardActivity,
    private val imageView: ImageView,
    private val bitmap: Bitmap?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (bitmap != null) activity.showNextBarcode(imageView, bitmap)
    }
}
