/*
 * Builds the email-and-password login section as one vertical column: an optional heading, the
 * identifier field, the password field, an optional recover-password link and the submit button.
 * The composable keeps no state of its own. The caller owns both TextFieldValue values and
 * receives every edit through the change callbacks, so the fields show only what the caller passes
 * back in.
 */
package app.scan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.ui2.localColors

/** Login section "01": identifier and password fields, the recover-password link (when enabled) and the login button. */
@Composable
fun LoginEmailItem(
    title: String,
    modifier: Modifier?,
    loginType: String,
    loginHint: String,
    login: TextFieldValue,
    onLoginChanged: (TextFieldValue) -> Unit,
    password: TextFieldValue,
    passwordHint: String,
    onPasswordChanged: (TextFieldValue) -> Unit,
    recoverEnabled: Boolean,
    recoverLabel: String,
    onRecover: () -> Unit,
    loginLabel: String,
    onLogin: () -> Unit
) {
    // A null modifier falls back to the plain Modifier, and full width with 16/8 dp padding is
    // appended after the caller's own modifiers.
    Column((modifier ?: Modifier).fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        // A blank or whitespace-only title adds no Text at all, so no empty line is left above the
        // fields.
        if (title.isNotBlank()) Text(title, color = localColors.current.loginText)
        LoginFieldView.drawLoginField(login, loginHint, loginType, onLoginChanged = onLoginChanged)
        PasswordFieldView.drawPasswordField(password, passwordHint, null, onPasswordChanged = onPasswordChanged)
        // When recovery is disabled the link is left out entirely and the button moves up; the 4
        // dp vertical padding applies only to the link.
        if (recoverEnabled) TextActionButton.drawTextActionButton(recoverLabel, Modifier.padding(vertical = 4.dp), onClick = onRecover)
        PrimaryButton(loginLabel, onLogin)
    }
}
