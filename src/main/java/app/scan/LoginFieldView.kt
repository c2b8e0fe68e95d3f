/*
 * Draws a themed login text field in Compose. The caller owns the TextFieldValue and receives
 * every edit through onLoginChanged, so the field shows whatever value the caller passes back in.
 * Shape, padding and card colors come from the palette and DialogDefaults. The keyboard layout is
 * chosen from loginType, and the IME action is Next rather than a submit action.
 */
package app.scan

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.compose.ui.Dimens
import app.forms.ColorPalette
import app.ui2.localColors
import androidx.compose.runtime.currentComposer
import app.booking.flow.DialogDefaults
import app.ui2.TextInputField

sealed class LoginFieldView {
    companion object {
        /**
         * Login input field with theming.
         *
         * The keyboard type follows [loginType]: "EMAIL", "NUMBER", or plain text otherwise.
         */
        @Composable
        fun drawLoginField(
            login: TextFieldValue,
            hint: String,
            loginType: String,
            palette: ColorPalette = localColors.current,
            onLoginChanged: (TextFieldValue) -> Unit
        ) {
            // remember keeps one shape instance across recompositions. The Int argument is a
            // percentage, so corners are rounded by 4% of the field's smaller side.
            val shape = remember { RoundedCornerShape(4) }
            val borderRadius = Dimens.scaled(15)
            val inputPadding = PaddingValues(6.dp, 6.dp, 6.dp, 6.dp)
            // Card colors are derived from the palette passed in, which defaults to the ambient
            // localColors, so a caller can override the theme per field.
            val cardColors = DialogDefaults.getCardColors(palette, currentComposer, 0)
            val keyboardType =
                remember(loginType) {
                    // Matching is exact and case-sensitive, so "email" or any other value gets a
                    // plain text keyboard. The remember is keyed on [loginType], so the type is
                    // chosen again whenever it changes.
                    when (loginType) {
                        "EMAIL" -> KeyboardType.Email
                        "NUMBER"-> KeyboardType.Number
                        else -> KeyboardType.Text
                    }
                }
            // Autocorrect is off so typed logins are not rewritten. ImeAction.Next shows a "next"
            // key instead of submitting the form.
            val keyboardOptions =
                KeyboardOptions(
                    autoCorrectEnabled = false,
                    keyboardType = keyboardType,
                    imeAction = ImeAction.Next,
                )

            // Height is fixed by DialogDefaults.largePadding read as dp, and width fills the
            // parent, so the field does not grow with its content.
            TextInputField(
                value = login,
                onValueChange = onLoginChanged,
                modifier =
                    Modifier.height(DialogDefaults.largePadding.dp)
                        .fillMaxWidth(),
                innerPadding = inputPadding,
                placeholder =
                    {
                        Text(hint)
                    },
                keyboardOptions = keyboardOptions,
                shape = shape,
                colors = cardColors,
                borderRadiusAll = borderRadius,
            )
        }
    }
}
