package app.web

import android.webkit.JavascriptInterface
import it.nbf.galvebex.view.webview.WebActivity

/** JavaScript interface ("JSBridge") through which the page closes its web screen, handing back its result or error. */
class JsBridge(private val activity: WebActivity) {
    @JavascriptInterface
    fun close(result: String, error: String) = activity.runOnUiThread { activity.close(result, error) }
}
