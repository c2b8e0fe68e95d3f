/*
 * Builds a single-line field from BasicTextField wrapped in Material's decoration box, so the
 * caller sets the padding, shape and colours while the indicator line is drawn at zero thickness.
 * One interaction source is shared by the text field, the decoration and the container, so all of
 * them see the same focus and press state.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@file:JvmName("TextInputFieldKt")

package app.ui2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp

/** Single-line text field with the given inner padding, a container without indicator line, and corners of borderRadiusAll. */
@Composable
fun TextInputField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    innerPadding: PaddingValues,
    placeholder: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    shape: Shape,
    colors: TextFieldColors,
    borderRadiusAll: Dp,
) {
    // Remembered so the same source survives recompositions; a new source on each pass would drop
    // the focus state that the decoration and container read.
    val interactionSource = remember { MutableInteractionSource() }
    // The typed text takes its colour from the app palette, so any text colour set in colors does
    // not reach the text itself.
    val textColor = localColors.current.text
    // The clip with borderRadiusAll cuts the whole field, while shape only shapes the drawn
    // container, so where the two differ the visible corners are where both overlap. A null
    // keyboardActions falls back to the default actions.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.clip(RoundedCornerShape(borderRadiusAll)),
        textStyle = LocalTextStyle.current.copy(color = textColor),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions ?: KeyboardActions.Default,
        singleLine = true,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor),
    ) { innerTextField ->
        TextFieldDefaults.DecorationBox(
            value = value.text,
            innerTextField = innerTextField,
            enabled = true,
            singleLine = true,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            placeholder = placeholder,
            shape = shape,
            colors = colors,
            contentPadding = innerPadding,
            container = {
                TextFieldDefaults.Container(
                    enabled = true, isError = false, interactionSource = interactionSource, colors = colors, shape = shape,
                    focusedIndicatorLineThickness = Dp(0f), unfocusedIndicatorLineThickness = Dp(0f),
                )
            },
        )
    }
}
