/*
 * Draws a themed password field in Compose, styled like the login field but with masked input. The
 * caller holds the TextFieldValue and gets each edit through onPasswordChanged. Keyboard actions
 * come from the caller, so the caller decides what happens on the Send key.
 */
package app.scan

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.compose.ui.Dimens
import app.forms.ColorPalette
import app.ui2.localColors
import androidx.compose.runtime.currentComposer
import app.booking.flow.DialogDefaults
import app.ui2.TextInputField

sealed class PasswordFieldView {
    companion object {
        /**
         * Password input field.
         *
         * Base Theme: Text input with password masking.
         */
        @Composable
        fun drawPasswordField(
            password: TextFieldValue,
            hint: String,
            keyboardActions: KeyboardActions?,
            palette: ColorPalette = localColors.current,
            onPasswordChanged: (TextFieldValue) -> Unit
        ) {
            // The shape is remembered once per composition, and the Int argument is a percentage
            // of the field's smaller side.
            val shape = remember { RoundedCornerShape(4) }
            val borderRadius = Dimens.scaled(15)
            val inputPadding = PaddingValues(6.dp, 6.dp, 6.dp, 6.dp)
            val cardColors = DialogDefaults.getCardColors(palette, currentComposer, 0)
            // The password keyboard and disabled autocorrect keep the input from being suggested
            // or altered. ImeAction.Send marks this as the field that submits, unlike the login
            // field's Next.
            val keyboardOptions = KeyboardOptions(autoCorrectEnabled = false, keyboardType = KeyboardType.Password, imeAction = ImeAction.Send)
            // Masking only changes how the text is drawn. The value passed to onPasswordChanged
            // still holds the real characters.
            val visualTransformation = PasswordVisualTransformation()

            // keyboardActions is passed through as given, including null, so handling the Send key
            // is left to TextInputField and the caller.
            TextInputField(
                value = password,
                onValueChange = onPasswordChanged,
                modifier =
                    Modifier.height(DialogDefaults.largePadding.dp)
                        .fillMaxWidth(),
                innerPadding = inputPadding,
                placeholder =
                    {
                        Text(hint)
                    },
                keyboardActions = keyboardActions,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                shape = shape,
                colors = cardColors,
                borderRadiusAll = borderRadius,
            )
        }
    }
}
