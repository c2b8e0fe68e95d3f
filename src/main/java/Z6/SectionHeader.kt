/*
 * Draws a full-width section title in the Material theme's titleLarge style, and lets callers
 * override only its weight.
 */
package Z6

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** A screen section's title line in the given weight. */
@Composable
fun SectionHeader(title: String, modifier: Modifier = Modifier, fontWeight: FontWeight = FontWeight.Bold) {
    // The padding comes after fillMaxWidth on the caller's modifier, so the 16dp side and 12dp
    // vertical insets sit inside the full width.
    Text(title, modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), style = MaterialTheme.typography.titleLarge, fontWeight = fontWeight)
}
