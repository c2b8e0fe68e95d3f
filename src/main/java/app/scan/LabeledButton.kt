/*
 * Renders an ActionButton in SecondaryStyle, passing through the given label and click handler.
 */
package app.scan

import androidx.compose.runtime.Composable
import app.buttons.ActionButton
import app.buttons.SecondaryStyle

@Composable
fun LabeledButton(label: String, onClick: () -> Unit) {
        ActionButton(label, SecondaryStyle, onClick = onClick)
}
