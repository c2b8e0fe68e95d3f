/*
 * Renders an ActionButton in PrimaryStyle, passing through the given label and click handler.
 */
package app.scan

import androidx.compose.runtime.Composable
import app.buttons.ActionButton
import app.buttons.PrimaryStyle

@Composable
fun PrimaryButton(label: String, onClick: () -> Unit) {
  ActionButton(label, PrimaryStyle, onClick = onClick)
}
