package common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentComposer
import app.compose.invokeComposable
import app.forms.ColorPalette
import app.ui2.localColors
import app.ui2.themeContent

/** The app's theme (app.ui2.themeContent) and its palette local, for compiled-style callers. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object Theme {
    /** Draws [content] (a compiled composable lambda) under the material theme built from [palette]. */
    fun appTheme(palette: ColorPalette, content: Any, composer: Composer, changed: Int) =
        invokeComposable({ themeContent(palette) { (content as (Composer, Int) -> Unit)(currentComposer, 0) } }, composer)

    /** The palette provided to screen content (app.ui2.localColors). */
    fun localPalette(): ProvidableCompositionLocal<ColorPalette> = localColors
}
