/*
 * Covers the whole screen with a 30% black scrim and a centred spinner.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Full-screen dimmed overlay with a spinner; a tap on it runs onClick. */
@Composable
fun ProgressOverlay(onClick: () -> Unit) {
    // clickable takes the taps, so content underneath can't be touched while the overlay shows;
    // each tap runs onClick instead.
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f)).clickable(onClick = onClick), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
