package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Full-width button in the palette's button colour; runs action on click, elevation in dp. */
@Composable
fun ActionButton(text: String?, enabled: Boolean, elevation: Long, action: () -> Any?) {
    val colors = localColors.current
    Button(
        onClick = { action() },
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(containerColor = colors.primary, contentColor = colors.bodyBg),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = elevation.toFloat().dp),
    ) {
        Text(text.orEmpty())
    }
}

/** Full-width button with an icon before the text, in the given container and content colours. */
@Composable
fun ActionButton(
    text: String?,
    icon: @Composable () -> Unit,
    containerColor: Color,
    contentColor: Color,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            icon()
            Text(text.orEmpty())
        }
    }
}
