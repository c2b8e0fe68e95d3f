/*
 * Builds a new WebView for each context given, and the companion keeps one shared factory.
 */
package app.pdv.compose

import android.content.Context
import android.webkit.WebView

class WebViewConstructor : kotlin.jvm.functions.Function1<Context, WebView> {
    override fun invoke(context: Context): WebView = WebView(context)

    companion object {
        val webViewFactory = WebViewConstructor()
    }
}
