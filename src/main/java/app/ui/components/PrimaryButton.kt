/*
 * Draws the screens' main button: a material3 Button in the palette's bodyButton container colour,
 * holding a centred row with an optional 18 dp icon and the label. Only the container colour is
 * overridden, so the content and disabled colours keep the material3 defaults. The default
 * Unspecified font size keeps the inherited text style's size.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.ui2.localColors

/** The screens' main button in the body button colour: [text], with the drawable [icon] before it when given. */
@Composable
fun PrimaryButton(text: String, modifier: Modifier = Modifier, icon: Int? = null, fontSize: TextUnit = TextUnit.Unspecified, onClick: () -> Unit) {
    val colors = localColors.current
    // No enabled argument is passed, so Button's default keeps it enabled.
    Button(onClick = onClick, modifier = modifier, colors = ButtonDefaults.buttonColors(containerColor = colors.bodyButton)) {
        // Centring vertically keeps the icon level with the text when a larger fontSize makes the
        // text taller than the icon.
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (icon != null) {
                // The icon has no content description, and the 8 dp spacer is added only with it.
                Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(Modifier.width(8.dp))
            }
            Text(text, fontSize = fontSize)
        }
    }
}
