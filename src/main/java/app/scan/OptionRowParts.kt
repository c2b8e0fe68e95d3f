package app.scan

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle

/** Clickable icon at a row's start; [icon] defaults to a check mark. */
@Composable
internal fun leadingIcon(icon: ImageVector?, contentDescription: String?, onClick: () -> Unit) {
    IconButton(onClick = onClick) { Icon(icon ?: Icons.Default.CheckCircle, contentDescription) }
}

/** Clickable icon at a row's end; [icon] defaults to an info mark. */
@Composable
internal fun trailingIcon(icon: ImageVector?, contentDescription: String?, onClick: () -> Unit) {
    IconButton(onClick = onClick) { Icon(icon ?: Icons.Default.Info, contentDescription) }
}

/** Material3 text with an optional style (the current text style when null). */
@Composable
internal fun Text(text: String, modifier: Modifier, style: TextStyle?) {
    androidx.compose.material3.Text(text, modifier, style = style ?: LocalTextStyle.current)
}
