/*
 * Lays out a full-screen column on the palette's body background, centred both ways, with the
 * caller's content placed between the message and the optional button.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** The closing screen of a flow: title, message, extra content and one button (hidden when its text is blank). */
@Composable
fun ResultScreen(title: String, message: String, buttonText: String, content: @Composable () -> Unit, onClick: () -> Unit) {
    val colors = localColors.current
    // spacedBy with CenterVertically puts 12 dp between the children and centres the whole group
    // vertically when it is shorter than the screen.
    Column(
        Modifier.fillMaxSize().background(colors.bodyBg).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, color = colors.bodyText, style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center)
        Text(message, color = colors.bodyText, textAlign = TextAlign.Center)
        content()
        // A blank label such as an empty or all-space string drops the button entirely, so onClick
        // can then never be triggered from this screen.
        if (buttonText.isNotBlank()) {
            // Only the button's container colour comes from the palette; the label keeps
            // Material's default content colour for that container.
            Button(onClick, Modifier.fillMaxWidth(), colors = ButtonDefaults.buttonColors(containerColor = colors.bodyButton)) { Text(buttonText) }
        }
    }
}
