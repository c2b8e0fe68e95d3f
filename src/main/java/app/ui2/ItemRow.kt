package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.compose.invokeComposable
import app.forms.ColorPalette
import app.forms.Showable
import coil.compose.AsyncImage

/** One list row for an item: its icon (when it has one), then its title and subtitle in the palette's body text colour. */
@Composable
fun ItemRow(item: Showable, modifier: Modifier = Modifier, colors: ColorPalette = localColors.current) {
    Row(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), Arrangement.spacedBy(12.dp), Alignment.CenterVertically) {
        if (!item.iconUrl.isNullOrBlank()) {
            AsyncImage(model = item.iconUrl, contentDescription = null, modifier = Modifier.size(48.dp), contentScale = ContentScale.Crop)
        }
        Column(Modifier.weight(1f)) {
            Text(item.title.orEmpty(), color = colors.bodyText, style = MaterialTheme.typography.bodyLarge)
            if (!item.subtitle.isNullOrBlank()) Text(item.subtitle, color = colors.bodyText, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** Compiled-style entry to [ItemRow]; null modifier and colours take the defaults. */
@Suppress("UNUSED_PARAMETER")
fun ItemRow(item: Showable, modifier: Modifier?, colors: ColorPalette?, composer: Composer, changed: Int) =
    invokeComposable({ if (colors == null) ItemRow(item, modifier ?: Modifier) else ItemRow(item, modifier ?: Modifier, colors) }, composer)

/** A full-width row that runs onClick when tapped, holding the optional content. */
@Composable
fun ClickableRow(modifier: Modifier = Modifier, content: (@Composable RowScope.() -> Unit)? = null, onClick: () -> Unit) {
    Row(modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) { content?.invoke(this) }
}

/** Compiled-style entry to [ClickableRow]. */
@Suppress("UNUSED_PARAMETER")
fun ClickableRow(modifier: Modifier, content: (@Composable RowScope.() -> Unit)?, onClick: () -> Unit, composer: Composer, changed: Int) =
    invokeComposable({ ClickableRow(modifier, content, onClick) }, composer)
