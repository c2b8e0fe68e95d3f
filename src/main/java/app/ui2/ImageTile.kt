package app.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage

/** One tile of an image row: the item (a URL or other Coil model) drawn with [spacing] around it. */
@Composable
fun ImageTile(item: Any, spacing: Dp, modifier: Modifier) {
    AsyncImage(
        model = item,
        contentDescription = null,
        modifier = modifier.padding(spacing),
        contentScale = ContentScale.Crop,
    )
}
