/*
 * Renders a form item as a read-only text field that acts as an image picker button. The item's
 * valueFlow is collected, and a non-blank value means an image is set. A set image switches the
 * click action to trashImage and the trailing icon to its has-image look; otherwise a click calls
 * pickImage.
 */
package app.compose.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import app.booking.flow.ItemHorizontalPadding
import app.booking.flow.ItemMinHeight
import app.booking.flow.ItemVerticalPadding
import app.booking.item.FormElementData
import app.forms.ColorPalette
import app.ui2.AppTextField
import app.ui2.localColors as LocalColorPalette

@Composable
internal fun ImagePickerField(
    item: FormElementData,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    colorPalette: ColorPalette = LocalColorPalette.current,
    trashImage: () -> Unit,
    pickImage: () -> Unit,
) {
    val valueState = item.valueFlow.collectAsState()
    // Recomputed only when the collected value changes, and whitespace-only text counts as no
    // image.
    val hasValue = remember(valueState.value) { !valueState.value.text.isBlank() }
    val contentPadding = PaddingValues(
        start = ItemHorizontalPadding,
        top = ItemVerticalPadding,
        end = ItemHorizontalPadding,
        bottom = ItemVerticalPadding
    )
    val fieldModifier = Modifier
        .fillMaxWidth()
        .heightIn(min = ItemMinHeight)
        .clickable(enabled = enabled, onClick = if (hasValue) trashImage else pickImage)
        .then(modifier)

    AppTextField(
        value = TextFieldValue(),
        onValueChange = {},
        modifier = fieldModifier,
        label = { Text(text = item.title) },
        enabled = false,
        contentPadding = contentPadding,
        trailingIcon = {
            ImagePickerIcon(hasImage = hasValue, enabled = enabled, colorPalette = colorPalette)
        }
    )
}
