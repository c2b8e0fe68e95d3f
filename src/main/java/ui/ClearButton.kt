/*
 * An IconButton with the filled Clear icon. It keeps no state and only forwards taps to onClick.
 */
package ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A text field's clear icon; a tap runs onClick. */
@Composable
fun ClearButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The icon has no content description of its own.
    IconButton(onClick = onClick, modifier = modifier) { Icon(Icons.Filled.Clear, contentDescription = null) }
}
