package common

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import data.Palette

/** The screens' theme locals. */
object Theme {
    private val LocalPalette = staticCompositionLocalOf { Palette() }

    /** The palette provided to screen content (every colour unspecified until one is provided). */
    fun localPalette(): ProvidableCompositionLocal<Palette> = LocalPalette
}
