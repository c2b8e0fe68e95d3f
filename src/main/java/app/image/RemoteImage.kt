package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage

/** Loads [model] (a URL or a resource id) with Coil, showing [loading] and [error] slots while it cannot draw the image. */
@Composable
fun RemoteImage(
    model: Any,
    modifier: Modifier,
    loading: @Composable () -> Unit,
    error: @Composable () -> Unit,
    colorFilter: ColorFilter?,
    onError: (Any?) -> Any?,
    contentScale: ContentScale,
) {
    SubcomposeAsyncImage(
        model = model,
        contentDescription = null,
        modifier = modifier,
        loading = { loading() },
        error = { error() },
        onError = { state: AsyncImagePainter.State.Error -> onError(state) },
        contentScale = contentScale,
        colorFilter = colorFilter,
    )
}
