/*
 * Defines the inner content of a button row as a composable function object. Invoking it with a
 * RowScope draws an icon from a drawable resource, then a bold, centered 16 sp label, both tinted
 * with the palette's bodyBg color.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.forms.ColorPalette

private class ButtonContent(
    val iconResId: Int,
    val item: ColorPalette,
    val label: String,

    ) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // contentDescription is null, so the icon is treated as decorative; the 4 dp end padding
        // keeps it apart from the label that follows.
        Icon(
            painter = painterResource(id = iconResId),
            contentDescription = null,
            Modifier.padding(end = 4.dp),
            item.bodyBg
        )
        Text(
            label,
            Modifier.padding(8.dp),
            item.bodyBg,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}
