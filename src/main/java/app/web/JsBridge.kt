package app.web

import android.webkit.JavascriptInterface
import it.nbf.galvebex.view.webview.WebActivity

/** JavaScript interface ("JSBridge") through which the page closes its web screen. */
class JsBridge(private val activity: WebActivity) {
    @JavascriptInterface
    fun close() = activity.runOnUiThread { activity.finish() }
}
