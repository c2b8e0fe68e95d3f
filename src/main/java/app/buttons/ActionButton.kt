package app.buttons

import androidx.compose.runtime.Composable
import app.scan.ButtonStyle
import app.scan.DefaultButton

val PrimaryStyle = ButtonStyle.FILLED
val SecondaryStyle = ButtonStyle.OUTLINED

/** Labelled action button in the given style. */
@Composable
fun ActionButton(label: String, style: ButtonStyle, onClick: () -> Unit) = DefaultButton(label, style, onClick = onClick)
