/*
 * Renders DefaultButton with TertiaryButtonStyle, passing the text and click handler through
 * unchanged.
 */
package app.scan

import androidx.compose.runtime.Composable

@Composable
fun TertiaryButton(text: String?, onClick: () -> Unit) = DefaultButton(text, TertiaryButtonStyle, onClick = onClick)
