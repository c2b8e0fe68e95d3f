/*
 * Defines four button looks and one composable that draws a login button in the chosen look, with
 * every colour taken from the palette in localColors. The top-level constants give the non-filled
 * looks shorter names.
 */
package app.scan

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.localColors

/** Look of a login-screen button: filled, outlined, tonal or plain text. */
enum class ButtonStyle { FILLED, OUTLINED, TONAL, TEXT }

/**
 * Only the three non-filled looks get aliases; FILLED is used through the enum directly.
 */
val SecondaryButtonStyle = ButtonStyle.OUTLINED
val TertiaryButtonStyle = ButtonStyle.TONAL
val TextButtonStyle = ButtonStyle.TEXT

/** Full-width login button in the given style, coloured from the login palette; a null text shows an empty label. */
@Composable
fun DefaultButton(text: String?, style: ButtonStyle, modifier: Modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), onClick: () -> Unit) {
    // Reading the CompositionLocal here means a palette provided higher up recomposes this button
    // when it changes.
    val palette = localColors.current
    // All four looks share this one label, so a null text still draws an empty Text rather than no
    // label.
    val label: @Composable () -> Unit = { Text(text.orEmpty()) }
    when (style) {
        // The two positional colours are container then content, so the button is filled with
        // loginButton and its text drawn in loginBg.
        ButtonStyle.FILLED -> Button(onClick, modifier, colors = ButtonDefaults.buttonColors(palette.loginButton, palette.loginBg)) { label() }
        // The outlined and text looks set only the content colour and keep the library defaults
        // for everything else.
        ButtonStyle.OUTLINED -> OutlinedButton(onClick, modifier, colors = ButtonDefaults.outlinedButtonColors(contentColor = palette.loginButton)) { label() }
        // The tonal look fills with loginSectionBg and writes in loginSectionText, the section
        // colours rather than the button ones.
        ButtonStyle.TONAL -> FilledTonalButton(onClick, modifier, colors = ButtonDefaults.filledTonalButtonColors(palette.loginSectionBg, palette.loginSectionText)) { label() }
        ButtonStyle.TEXT -> androidx.compose.material3.TextButton(onClick, modifier, colors = ButtonDefaults.textButtonColors(contentColor = palette.loginButton)) { label() }
    }
}
