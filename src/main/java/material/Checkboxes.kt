/*
 * Emits a material3 Checkbox for callers that pass a Composer, through invokeComposable.
 */
package material

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.invokeComposable

/** material3 Checkbox for compiled-style code. */
object Checkboxes {
    @Suppress("UNCHECKED_CAST")
    fun checkbox(
        checked: Boolean, onCheckedChange: Function1<*, *>?, modifier: Modifier?, enabled: Boolean, colors: CheckboxColors,
        interactionSource: Any?, composer: Composer, changed: Int, default: Int,
    ) = invokeComposable({
        // The untyped callback is cast to (Boolean) -> Any? and wrapped so its result is dropped,
        // while null stays null. A null modifier becomes the empty Modifier.
        Checkbox(checked, (onCheckedChange as ((Boolean) -> Any?)?)?.let { f -> { b: Boolean -> f(b); Unit } }, modifier ?: Modifier,
            enabled, colors)
    }, composer)
}
