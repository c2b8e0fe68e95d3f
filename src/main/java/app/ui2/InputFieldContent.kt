/*
 * Wraps a text field's inner editing area in Material 3's standard TextFieldDefaults decoration.
 * It is a function object that can be passed wherever a decoration-box lambda is expected.
 * Construction captures the field's state, styling and optional slots, and each invoke forwards
 * them together with the inner text field it receives. Error state, label, leading icon, suffix
 * and supporting text are always left off.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.graphics.Shape

/**
 * interactionSource should be the same instance given to the inner text field, so that focus and
 * press changes show in the decoration.
 */
private class InputFieldContent(
    val value: TextFieldValue,
    val enabled: Boolean,
    val singleLine: Boolean,
    val visualTransformation: VisualTransformation,
    val interactionSource: MutableInteractionSource,
    val placeholder: @Composable (() -> Unit)?,
    val trailingIcon: @Composable (() -> Unit)?,
    val prefix: @Composable (() -> Unit)?,
    val fieldShape: Shape,
    val colors: TextFieldColors,
    val contentPadding: PaddingValues,
    val container: @Composable () -> Unit
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        TextFieldDefaults.DecorationBox(
            value = value.text,
            innerTextField = innerTextField,
            enabled = enabled,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            isError = false,
            label = null,
            placeholder = placeholder,
            leadingIcon = null,
            trailingIcon = trailingIcon,
            prefix = prefix,
            suffix = null,
            supportingText = null,
            shape = fieldShape,
            colors = colors,
            contentPadding = contentPadding,
            container = container
        )
    }
}
