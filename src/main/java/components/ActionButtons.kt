/*
 * Adapts compiled-style calls to app.ui2.ActionButton.
 */
package components

import androidx.compose.runtime.Composer
import app.compose.invokeComposable
import app.ui2.ActionButton

/** The full-width action button for compiled-style code. */
object ActionButtons {
    /**
     * Only label and onClick are read; the button always gets true and 0L, whatever the other
     * slots hold.
     */
    fun actionButton(
        label: String, modifier: Any?, p2: Int, p3: Int, arrangement: Any?, p5: Any?, p6: Any?, p7: Any?, p8: Any?, p9: Any?, p10: Any?,
        onClick: Function0<*>, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = invokeComposable({ ActionButton(label, true, 0L) { onClick() } }, composer)
}
