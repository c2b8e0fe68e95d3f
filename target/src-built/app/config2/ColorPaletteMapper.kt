package app.config2

import app.forms.ColorIntPalette
import app.forms.ColorPalette

/**
 * As a Function1, it can be passed anywhere a ColorPalette to ColorIntPalette function is
 * expected.
 */
internal object ColorPaletteMapper : Function1<ColorPalette, ColorIntPalette> {
    override fun invoke(p1: ColorPalette): ColorIntPalette = ColorIntPalette(p1)
}
