package app.images

import android.content.Context
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/** Spinning progress circle in [color], shown as an image placeholder while it loads. */
class ProgressDrawable(context: Context, color: Int) : CircularProgressDrawable(context) {
    init {
        strokeWidth = 5f
        centerRadius = 30f
        setColorSchemeColors(color)
        start()
    }
}
