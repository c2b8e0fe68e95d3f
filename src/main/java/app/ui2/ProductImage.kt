package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** A product's picture, loaded from its url and cropped to the given size. */
@Composable
fun ProductImage(url: String, modifier: Modifier = Modifier) =
    AsyncImage(model = url, contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop)
