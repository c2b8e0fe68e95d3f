package app.compose.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.booking.item.FormElementData
import app.compose.invokeComposable
import app.forms.ColorPalette
import app.ui2.localColors

/** The image-picker form field for compiled-style Java callers that hold a Composer (ActionContent). */
object ImagePickerComponents {
    /** Draws [ImagePickerField]; a null modifier or palette takes the field's default. */
    @JvmStatic
    fun ImagePickerField(
        item: FormElementData, enabled: Boolean, modifier: Modifier?, colors: ColorPalette?,
        trashImage: () -> Unit, pickImage: () -> Unit, composer: Composer, changed: Int,
    ) = invokeComposable({
        app.compose.ui.ImagePickerField(item, enabled, modifier ?: Modifier, colors ?: localColors.current, trashImage, pickImage)
    }, composer)
}
