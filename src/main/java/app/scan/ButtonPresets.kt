/*
 * Draws the shared ActionButton with a light container and dark content, plus a check icon tinted
 * like the text. The caller supplies the text, which may be null, and the click handler.
 */
package app.scan

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.flow2.parseHexColor
import app.ui2.ActionButton

object ButtonPresets {

    @Composable
    fun ThemedButton(
        text: String?,
        onClick: () -> Unit
    ) {

        // remember parses each hex color once and keeps it across recompositions, so the strings
        // are not parsed again on every redraw.
        val scanActionButtonColor = remember { "F2F2F2".parseHexColor() }

        val scanActionButtonTextColor = remember { "1F1F1F".parseHexColor() }
        ActionButton(
            text = text,
            icon = { Icon(Icons.Default.Check, contentDescription = null, tint = scanActionButtonTextColor) },
            containerColor = scanActionButtonColor,
            contentColor = scanActionButtonTextColor,
            onClick = onClick
        )
    }
}
