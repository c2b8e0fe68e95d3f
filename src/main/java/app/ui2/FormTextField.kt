/*
 * Builds a form text field from BasicTextField with the outlined decoration, so padding and shape
 * can be set directly, plus a thin inset divider for list rows. The typed text and the cursor both
 * take bodyText from localColors. A maxLines of 1 puts both the field and its decoration into
 * single-line mode. Compact mode replaces the default outlined padding with 4 dp on every side
 * unless contentPadding is passed.
 */
package app.ui2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/** Outlined text field with its own padding and shape; compact trims the inner padding. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FormTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    shape: Shape = RoundedCornerShape(4.dp),
    enabled: Boolean = true,
    compact: Boolean = false,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
    maxLines: Int = 1,
    fontWeight: FontWeight? = null,
    contentPadding: PaddingValues = if (compact) PaddingValues(4.dp) else OutlinedTextFieldDefaults.contentPadding(),
    trailingIcon: (@Composable () -> Unit)? = null
) {
    // The field, its decoration and its container share one interaction source, so the focus state
    // the outline draws follows the real input; remember keeps it across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // The typed text and cursor use this colour, not one from colors, which styles only the
    // container, placeholder and icon here.
    val textColor = localColors.current.bodyText
    // The decoration gets VisualTransformation.None, matching this field's default transform, and
    // the same singleLine flag; the container is drawn with isError false, so the error outline
    // never shows.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = TextStyle(color = textColor, fontWeight = fontWeight),
        keyboardOptions = keyboardOptions,
        singleLine = maxLines == 1,
        maxLines = maxLines,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(textColor),
        decorationBox = { inner ->
            OutlinedTextFieldDefaults.DecorationBox(
                value = value.text, innerTextField = inner, enabled = enabled, singleLine = maxLines == 1,
                visualTransformation = VisualTransformation.None, interactionSource = interactionSource,
                placeholder = placeholder, trailingIcon = trailingIcon, colors = colors, contentPadding = contentPadding,
                container = { OutlinedTextFieldDefaults.Container(enabled, false, interactionSource, Modifier, colors, shape) }
            )
        }
    )
}

/** Inset divider between list rows; startIndent in dp. */
@Composable
fun ItemSeparator(startIndent: Int) {
    // The divider is 1 dp thick in the booking flow's DividerColor; startIndent 16 insets it 16 dp
    // from the start.
    HorizontalDivider(Modifier.padding(start = startIndent.dp), thickness = 1.dp, color = app.booking.flow.DividerColor)
}
