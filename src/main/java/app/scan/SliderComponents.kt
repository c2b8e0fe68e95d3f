package app.scan

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import app.booking.item.FormElementData
import app.compose.invokeComposable
import app.compose.ui.FormTextField

/** The multi-line form input field for compiled-style Java callers that hold a Composer (SliderContent). */
object SliderComponents {
    /**
     * Draws the field's [FormTextField] with up to [maxLines] lines inside [modifier]; each edit goes to [onValueChange],
     * whose result is the error shown. [checked] has no slot in the field.
     */
    @JvmStatic
    fun Slider(
        item: FormElementData, enabled: Boolean, modifier: Modifier?, textLayoutWidth: Float, maxLines: Int,
        keyboardOptions: KeyboardOptions, checked: Boolean, onValueChange: ((TextFieldValue) -> String)?,
        composer: Composer, changed: Int, changed1: Int,
    ) = invokeComposable({
        Box(modifier ?: Modifier) { FormTextField(item, enabled, textLayoutWidth, maxLines, keyboardOptions, onValueChange) }
    }, composer)
}
