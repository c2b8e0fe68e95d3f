/*
 * Renders DefaultButton with SecondaryButtonStyle, passing the text and click handler through
 * unchanged.
 */
package app.scan

import androidx.compose.runtime.Composable

@Composable
fun SecondaryButton(text: String?, onClick: () -> Unit) = DefaultButton(text, SecondaryButtonStyle, onClick = onClick)
