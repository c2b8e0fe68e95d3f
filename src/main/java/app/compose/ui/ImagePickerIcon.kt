package app.compose.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.flow2.rememberColorWithAlpha
import app.forms.ColorPalette

/** The image field's icon: a bin when an image is set, a plus otherwise, faded when disabled. */
@Composable
internal fun ImagePickerIcon(hasImage: Boolean, enabled: Boolean, colorPalette: ColorPalette) {
    val tint = if (enabled) colorPalette.bodyButton else rememberColorWithAlpha(colorPalette.bodyButton, 0.4f)
    Icon(if (hasImage) Icons.Default.Delete else Icons.Default.Add, contentDescription = null, tint = tint)
}
