package app.ui2

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** A screen-wide picture loaded from [url], drawn over [bgColor] while it loads or when it is narrower. */
@Composable
fun Placeholder(url: String, modifier: Modifier, bgColor: Color) {
    AsyncImage(model = url, contentDescription = null, modifier = modifier.background(bgColor), contentScale = ContentScale.FillWidth)
}
