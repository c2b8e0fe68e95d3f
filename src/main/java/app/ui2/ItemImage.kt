package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.flow2.Logger
import coil.compose.AsyncImage

/** A list item's picture loaded from [url]; a failed load is logged under [tag]. */
@Composable
fun itemImage(url: String, modifier: Modifier, tag: String) {
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop,
        onError = { Logger.logWarning(tag, "Failure to load resource: '" + url + "'", null) },
    )
}
