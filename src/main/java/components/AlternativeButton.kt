/*
 * Draws an outlined button stretched across its parent, showing a plain text label.
 */
package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Full-width outlined login button with the given label. */
@Composable
fun AlternativeButton(label: String, onClick: () -> Unit) {
    // fillMaxWidth comes before padding, so the padding insets the button within the full width.
    OutlinedButton(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
        Text(label)
    }
}
