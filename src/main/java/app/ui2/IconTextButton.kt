package app.ui2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** Button with an icon before its text; color, when given, is the button's colour. */
@Composable
fun IconTextButton(text: String, icon: Int, modifier: Modifier = Modifier, color: Color? = null, onClick: () -> Unit) =
    IconTextButton(text, icon, modifier, color, true, onClick)

/** [IconTextButton] that is disabled (greyed, no clicks) when [enabled] is false. */
@Composable
fun IconTextButton(text: String, icon: Int, modifier: Modifier, color: Color?, enabled: Boolean, onClick: () -> Unit) {
    val colors = if (color == null) ButtonDefaults.buttonColors() else ButtonDefaults.buttonColors(containerColor = color)
    Button(onClick, modifier, enabled, colors = colors) {
        Icon(painterResource(icon), null, Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text(text)
    }
}
