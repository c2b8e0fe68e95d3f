package Y4

import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.compose.invokeComposable

/** The camera preview of the scanner, for compiled-style callers. */
object l7_2 {
    /** A [PreviewView] showing [controller]'s camera; [onPreview] receives the view once it is made. */
    fun a(controller: LifecycleCameraController, modifier: Modifier, onPreview: (PreviewView) -> Unit, composer: Composer, changed: Int) {
        invokeComposable({
            AndroidView(
                factory = { context -> PreviewView(context).also { view -> view.controller = controller; onPreview(view) } },
                modifier = modifier,
            )
        }, composer)
    }
}
