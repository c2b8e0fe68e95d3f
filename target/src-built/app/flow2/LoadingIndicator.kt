package app.flow2

import android.content.Context
import android.util.TypedValue
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.forms.ColorIntPalette

class LoadingIndicator(context: Context, palette: ColorIntPalette) : CircularProgressDrawable(context) {

	init {
		setColorSchemeColors(palette.bodyButton)

		val metrics = context.resources.displayMetrics
		val unit = TypedValue.COMPLEX_UNIT_DIP
		// 12dp and 4dp are rounded to whole pixels; at density 2.0 this gives a 24px radius and an
		// 8px stroke.
		val radius = Math.round(TypedValue.applyDimension(unit, 12f, metrics)).toFloat()
		centerRadius = radius

		val stroke = Math.round(TypedValue.applyDimension(
			unit,
			4f,
			metrics
		)).toFloat()
		strokeWidth = stroke

		// The spinner animates from construction on; callers do not need to call start().
		start()

	}

}
