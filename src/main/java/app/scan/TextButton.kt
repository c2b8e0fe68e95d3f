/*
 * Renders DefaultButton with TextButtonStyle, passing the text and click handler through
 * unchanged.
 */
package app.scan

import androidx.compose.runtime.Composable

@Composable
fun TextButton(text: String?, onClick: () -> Unit) = DefaultButton(text, TextButtonStyle, onClick = onClick)
