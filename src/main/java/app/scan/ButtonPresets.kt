package app.scan

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.colors.colorResourceFromString
import app.ui2.ActionButton

object ButtonPresets {

    @Composable
    fun ThemedButton(
        text: String?,
        onClick: () -> Unit
    ) {

        // Colors are parsed once and kept across recompositions.
        val scanActionButtonColor = remember { colorResourceFromString("F2F2F2") }

        val scanActionButtonTextColor = remember { colorResourceFromString("1F1F1F") }
        ActionButton(
            text = text,
            icon = { Icon(Icons.Default.Check, contentDescription = null, tint = scanActionButtonColor) },
            containerColor = scanActionButtonColor,
            contentColor = scanActionButtonTextColor,
            onClick = onClick
        )
    }
}
