/*
 * Wraps OutlinedTextField, passing each argument through unchanged and changing only its colours,
 * which come from the palette in localColors.
 */
package ui

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.ui2.localColors

/** The app's outlined text field, in the palette's text and button colours. */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle.Default,
    label: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    singleLine: Boolean = false,
) {
    // The field reads the composition local here, so it recolours when the provided palette
    // changes.
    val palette = localColors.current
    // Text is bodyText whether or not the field is focused. The focused border and the cursor use
    // bodyButton, while the unfocused border, label and icon keep the Material defaults.
    OutlinedTextField(
        value = value, onValueChange = onValueChange, modifier = modifier, textStyle = textStyle, label = label,
        trailingIcon = trailingIcon, singleLine = singleLine,
        colors = OutlinedTextFieldDefaults.colors(focusedTextColor = palette.bodyText, unfocusedTextColor = palette.bodyText, focusedBorderColor = palette.bodyButton, cursorColor = palette.bodyButton),
    )
}
