package app.scan

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import app.booking.item.FormElementData
import app.compose.invokeComposable
import app.compose.ui.FormTextField

/** The one-line form input field for compiled-style Java callers that hold a Composer (SwitchContent). */
object SwitchComponents {
    /** Draws the field's [FormTextField] inside [modifier]; each edit goes to [onValueChange], whose result is the error shown. */
    @JvmStatic
    fun Switch(
        item: FormElementData, enabled: Boolean, modifier: Modifier?, textLayoutWidth: Float, keyboardOptions: KeyboardOptions,
        onValueChange: ((TextFieldValue) -> String)?, composer: Composer, changed: Int,
    ) = invokeComposable({
        Box(modifier ?: Modifier) { FormTextField(item, enabled, textLayoutWidth, 1, keyboardOptions, onValueChange) }
    }, composer)
}
