/*
 * Draws a filled material3 Button in the login palette whose label can be preceded by a 20 dp
 * drawable icon. Clicks and the enabled flag go straight to Button.
 */
package app.scan

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui2.localColors

/** [PrimaryButton] with a leading icon, a modifier and an enabled flag. */
@Composable
fun PrimaryButton(text: String, modifier: Modifier = Modifier, icon: Int? = null, enabled: Boolean = true, onClick: () -> Unit) {
    val palette = localColors.current
    // buttonColors takes the container colour and then the content colour, so the label and icon
    // are drawn in loginBg on loginButton.
    Button(onClick, modifier, enabled, colors = ButtonDefaults.buttonColors(palette.loginButton, palette.loginBg)) {
        if (icon != null) {
            // The icon has no content description, and the 8 dp spacer is added only with it, so a
            // button without an icon has no leading gap.
            Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(20.dp))
            Spacer(Modifier.width(8.dp))
        }
        Text(text)
    }
}
