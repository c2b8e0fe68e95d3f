package app.ui2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.forms.ColorPalette

/** Clickable text in the palette's body-button colour, with corners of radius [shape]. */
@Composable
fun ActionText(text: String, modifier: Modifier, colors: ColorPalette, shape: Dp, onClick: () -> Unit) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(shape),
        colors = ButtonDefaults.textButtonColors(contentColor = colors.bodyButton),
    ) {
        Text(text)
    }
}
