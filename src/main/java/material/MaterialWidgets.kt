package material

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.compose.invokeComposable

/** material3 widgets and their default colours (as packed colour values) for compiled-style callers that hold a Composer. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object MaterialWidgets {
    /** TextButton(onClick, modifier, enabled, shape, colors) { content }; bits of [default] mark the defaulted parameters. */
    fun textButton(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) = invokeComposable({
        val label = content as (RowScope, Composer, Int) -> Unit
        if (shape != null || colors != null) {
            TextButton({ onClick() }, modifier ?: Modifier, default and 4 != 0 || enabled, shape ?: ButtonDefaults.textShape,
                colors ?: ButtonDefaults.textButtonColors()) { label(this, currentComposer, 0) }
        } else {
            TextButton({ onClick() }, modifier ?: Modifier, default and 4 != 0 || enabled) { label(this, currentComposer, 0) }
        }
    }, composer)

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
