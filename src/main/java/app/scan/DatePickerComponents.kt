package app.scan

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.compose.invokeComposable
import app.forms.ColorPalette
import app.ui2.localColors
import app.ui2.showTitledSection

/** The picker's title bar for compiled-style Java callers that hold a Composer (DatePickerContent). */
object DatePickerComponents {
    /**
     * Draws [title] in the palette's title bar whose back button calls [onDismiss] (as DateSelectionDialogs does). Bits 1
     * and 3 of [default] leave the modifier and the palette at their defaults; style and colors have no slot there.
     */
    @JvmStatic
    fun DatePicker(
        title: String, modifier: Modifier?, style: TextStyle?, colors: ColorPalette?, contentColor: Long, backgroundColor: Long,
        onDismiss: () -> Unit, composer: Composer, changed: Int, default: Int,
    ) = invokeComposable({
        val palette = if (default and 8 != 0) null else colors
        showTitledSection(title, if (default and 2 != 0) Modifier else modifier ?: Modifier, onBack = onDismiss, colors = palette ?: localColors.current)
    }, composer)
}
