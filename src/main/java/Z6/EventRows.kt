package Z6

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui2.localColors

/** The divider between two sections of a detail screen, in the palette's table separator colour. */
@Composable
fun SectionDivider(modifier: Modifier?) {
    HorizontalDivider(modifier ?: Modifier, color = localColors.current.tableSeparator)
}

/** A full-width clickable row: the drawable [icon] (tinted with [tint], else the body text colour) and [text]. */
@Composable
fun ActionRow(text: String, icon: Int, modifier: Modifier, tint: Color?, onClick: () -> Any?) {
    val palette = localColors.current
    Row(
        modifier.fillMaxWidth().clickable { onClick() },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp), tint = tint ?: palette.bodyText)
        Text(text, color = palette.bodyText)
    }
}

/** An information row of a detail screen: the drawable [icon] and [text], drawn only when the text is not blank; clickable when [onClick] is given. */
@Composable
fun InfoRow(text: String, icon: Int, modifier: Modifier = Modifier, onClick: (() -> Any?)? = null) {
    if (text.isBlank()) return
    val palette = localColors.current
    Row(
        (if (onClick != null) modifier.clickable { onClick() } else modifier).fillMaxWidth().padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp), tint = palette.bodyText)
        Text(text, color = palette.bodyText)
    }
}
