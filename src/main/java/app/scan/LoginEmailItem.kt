package app.scan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.ui2.localColors

/** Login section with identifier and password fields, password recovery and the login button. */
@Composable
fun LoginEmailItem(
    label: String,
    subtitle: String?,
    loginType: String,
    loginHint: String,
    login: TextFieldValue,
    onLoginChanged: (TextFieldValue) -> Unit,
    password: TextFieldValue,
    passwordHint: String,
    onPasswordChanged: (TextFieldValue) -> Unit,
    passwordLoginEnabled: Boolean,
    recoverPasswordLabel: String,
    onRecoverPassword: () -> Unit,
    loginButtonLabel: String,
    onLogin: () -> Unit,
) {
    val colors = localColors.current
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        if (label.isNotBlank()) Text(label, color = colors.loginText)
        if (subtitle != null) Text(subtitle, color = colors.loginText)
        if (passwordLoginEnabled) {
            Spacer(Modifier.height(8.dp))
            LoginFieldView.drawLoginField(login, loginHint, loginType, colors, onLoginChanged)
            Spacer(Modifier.height(8.dp))
            // Send on the password keyboard logs in like the button.
            PasswordFieldView.drawPasswordField(password, passwordHint, KeyboardActions(onSend = { onLogin() }), colors, onPasswordChanged)
            TextButton(recoverPasswordLabel, onRecoverPassword)
            PrimaryButton(loginButtonLabel, onLogin)
        }
    }
}
