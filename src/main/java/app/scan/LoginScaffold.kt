/*
 * Renders the login screen's header: a row holding up to two text buttons, with an error line
 * beneath it. Nothing is stored here. The language label is read from AppSettings each time this
 * composes, and both taps are handed straight to the caller's callbacks.
 */
package app.scan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.config2.AppSettings
import app.ui2.localColors
import it.nbf.galvebex.R

/** Top of the login screen: language (current code) and help links (each can be hidden) and the error text when there is one. */
@Composable
fun LoginScaffold(errorMessage: String, hideLanguage: Boolean, hideHelp: Boolean, onLanguage: () -> Unit, onHelp: () -> Unit) {
    // Read once, so both buttons use the same palette's loginText colour.
    val colors = localColors.current
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        // SpaceBetween puts the language button at the start and help at the end; if only one is
        // shown, it sits at the start.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Shows the "lang" setting, with "IT" as the default, as read during composition.
            if (!hideLanguage) TextButton(onLanguage) { Text(AppSettings.getPrefOrDefault("lang", "IT"), color = colors.loginText) }
            if (!hideHelp) TextButton(onHelp) { Text(stringResource(R.string.guide), color = colors.loginText) }
        }
        // A blank message takes no space; a non-blank one spans the full width in red with 8 dp of
        // vertical padding.
        if (errorMessage.isNotBlank()) Text(errorMessage, Modifier.fillMaxWidth().padding(vertical = 8.dp), color = Color.Red)
    }
}
