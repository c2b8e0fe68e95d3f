package app.scan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui2.localColors

/** Top of the login screen: optional language and help buttons, then the current error message. */
@Composable
fun LoginScaffold(
    errorMessage: String,
    showLanguage: Boolean,
    showHelp: Boolean,
    onLanguageClick: () -> Unit,
    onHelpClick: () -> Unit,
) {
    val colors = localColors.current
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            if (showLanguage) {
                IconButton(onClick = onLanguageClick) { Icon(Icons.Filled.Settings, null, tint = colors.loginText) }
            }
            if (showHelp) {
                IconButton(onClick = onHelpClick) { Icon(Icons.Filled.Info, null, tint = colors.loginText) }
            }
        }
        if (errorMessage.isNotBlank()) {
            Text(errorMessage, Modifier.fillMaxWidth(), color = colors.loginText, textAlign = TextAlign.Center)
        }
    }
}
