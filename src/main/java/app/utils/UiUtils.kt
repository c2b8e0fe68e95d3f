package app.utils

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.flow2.parseHexColor

/** Small helpers of the compiled screens. */
object UiUtils {
    /** A server colour ("RRGGBB", "#" optional) as a packed Compose Color; blank gives Color.Unspecified. */
    fun parseColor(value: String): Long = (if (value.isBlank()) Color.Unspecified else value.parseHexColor()).value.toLong()

    /** A list that takes the full width. */
    fun listModifier(modifier: Modifier): Modifier = modifier.fillMaxWidth()
}
