package material

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.compose.invokeComposable

/** material3 widgets for compiled-style callers that hold a Composer. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object MaterialWidgets {
    /** TextButton(onClick, modifier, enabled, shape, colors) { content }; bits of [default] mark the defaulted parameters. */
    fun textButton(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) = invokeComposable({
        val label = content as (RowScope, Composer, Int) -> Unit
        if (shape != null && colors != null) {
            TextButton({ onClick() }, modifier ?: Modifier, default and 4 != 0 || enabled, shape, colors) { label(this, currentComposer, 0) }
        } else {
            TextButton({ onClick() }, modifier ?: Modifier, default and 4 != 0 || enabled) { label(this, currentComposer, 0) }
        }
    }, composer)
}
