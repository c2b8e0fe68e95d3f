package remoteimage

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.compose.invokeComposable
import coil.compose.AsyncImage

/** coil AsyncImage for compiled-style callers: model is a URL or a drawable id. */
object RemoteImage {
    fun show(model: Any?, modifier: Modifier, contentScale: ContentScale, composer: Composer) =
        invokeComposable({ AsyncImage(model, null, modifier, contentScale = contentScale) }, composer)
}
