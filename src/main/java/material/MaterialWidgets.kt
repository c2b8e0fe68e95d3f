package material

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** Default colours of material widgets, as packed colour values, for compiled-style code. */
object MaterialWidgets {
    /** Checkbox default colours (as material3's CheckboxDefaults.colors()), in CheckboxColors' slot order. */
    class CheckboxDefaultColors(
        val checkedCheckmarkColor: Long, val uncheckedCheckmarkColor: Long, val checkedBoxColor: Long, val uncheckedBoxColor: Long,
        val disabledCheckedBoxColor: Long, val disabledUncheckedBoxColor: Long, val disabledIndeterminateBoxColor: Long,
        val checkedBorderColor: Long, val uncheckedBorderColor: Long, val disabledBorderColor: Long,
        val disabledUncheckedBorderColor: Long, val disabledIndeterminateBorderColor: Long,
    )

    /** Checkbox colours of [scheme]: primary box and border, onPrimary checkmark, onSurface at 38% when disabled. */
    fun checkboxColors(scheme: ColorScheme): CheckboxDefaultColors {
        fun v(c: Color) = c.value.toLong()
        val disabled = v(scheme.onSurface.copy(alpha = 0.38f))
        val clear = v(Color.Transparent)
        return CheckboxDefaultColors(v(scheme.onPrimary), clear, v(scheme.primary), clear, disabled, clear, disabled,
            v(scheme.primary), v(scheme.onSurfaceVariant), disabled, disabled, disabled)
    }
}
