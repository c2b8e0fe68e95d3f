package composables

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** The close icon of a screen's close button. */
object IconParts {
    val content: @Composable () -> Unit = { Icon(Icons.Filled.Close, null) }
}
