package app.web

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** Keeps http(s) pages inside the WebView and hands other links (tel:, mailto:, ...) to the system. */
class AppWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if (uri.scheme == "http" || uri.scheme == "https") return false
        runCatching { view.context.startActivity(Intent(Intent.ACTION_VIEW, uri)) }
        return true
    }
}
