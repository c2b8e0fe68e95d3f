package app.ui2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import app.compose.invokeComposable

/** The form controls for compiled-style Kotlin code that calls them as `FormsKt.x` with a Composer. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object FormsKt {
    /**
     * A labelled text field (material3 OutlinedTextField, argument for argument); the composable slots are compiled
     * composable lambdas, and a slot whose bit is set in [default] takes the field's default.
     */
    fun LabeledTextField(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: TextStyle?, label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?,
        suffix: Any?, supportingText: Any?, isError: Boolean, visualTransformation: VisualTransformation?,
        keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int,
        minLines: Int, interactionSource: MutableInteractionSource?, shape: Shape?, colors: TextFieldColors?,
        composer: Composer, changed: Int, changed1: Int, changed2: Int, default: Int,
    ) = invokeComposable({
        OutlinedTextField(
            value, onValueChange, modifier ?: Modifier, default and 8 != 0 || enabled, default and 16 == 0 && readOnly,
            textStyle ?: LocalTextStyle.current, slot(label), slot(placeholder), slot(leadingIcon), slot(trailingIcon),
            slot(prefix), slot(suffix), slot(supportingText), isError, visualTransformation ?: VisualTransformation.None,
            keyboardOptions ?: KeyboardOptions.Default, keyboardActions ?: KeyboardActions.Default, singleLine,
            if (default and (1 shl 18) != 0) (if (singleLine) 1 else Int.MAX_VALUE) else maxLines,
            if (default and (1 shl 19) != 0) 1 else minLines, interactionSource,
            shape ?: OutlinedTextFieldDefaults.shape, colors ?: OutlinedTextFieldDefaults.colors(),
        )
    }, composer)

    /** A filled button with an icon before its text ([IconTextButton]); colours are packed Color values, 0 meaning the default. */
    fun FilledTextButton(
        text: String, modifier: Modifier?, icon: Int, enabled: Boolean, unused4: Any?, containerColor: Long,
        contentColor: Long, onClick: () -> Unit, composer: Composer, changed: Int, default: Int,
    ) = invokeComposable({
        IconTextButton(text, icon, modifier ?: Modifier, if (containerColor == 0L) null else Color(containerColor.toULong()), enabled, onClick)
    }, composer)

    /** A compiled composable lambda (composer, changed) as a composable slot. */
    private fun slot(content: Any?): (@Composable () -> Unit)? =
        (content as? (Composer, Int) -> Unit)?.let { c -> { c(currentComposer, 0) } }
}
